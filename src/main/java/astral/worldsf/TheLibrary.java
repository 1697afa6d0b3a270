/*
 * Builds the index, texel-coordinate and colour arrays for grids and strips of quads, each method
 * standing alone with no shared state. The two grid methods fill a one-row index template, close
 * its last quad back onto column zero, tile it row by row with a vertex offset, and then patch the
 * first entry of each row.
 */
package astral.worldsf;

public class TheLibrary {

    public static short[] createIndicesTunnel(int numberOfVertexesX, int numberInRow) {
        short indices[] = new short[numberOfVertexesX * 6];

        short row = 0;
        int count = 0;

        int[] template = new int[numberInRow * 6]; // six indices (two triangles) per quad in a row

        for (int w = 0; w < numberInRow; w++) {
            // front face is a quad
            template[count] = (w);
            template[count + 1] = (numberInRow + w);
            template[count + 2] = (numberInRow + w + 1);
            template[count + 3] = (w);
            template[count + 4] = (numberInRow + w + 1);
            template[count + 5] = (w + 1);
            count += 6;
        }

        // These overrides make the last quad of a row reuse column zero instead of a new column.
        // With numberInRow 4, the last quad changes from 3,7,8,3,8,4 to 3,7,4,3,4,0.
        template[template.length - 1] = 0;
        template[template.length - 2] = numberInRow;
        template[template.length - 4] = numberInRow;


        // Each block of template.length indices is offset by row*numberInRow, and the result is
        // cast to short, so values above 32767 wrap. Row advances only after index
        // template.length*k is written, so that first entry still carries the previous row's
        // offset.
        for (int i = 0; i < indices.length; i++) {
            if (i < indices.length) {
                indices[i] = (short) (template[i % template.length] + row * numberInRow);
            }
            if ((i % (template.length)) == 0 && (i != 0)) {
                row++;
            }
        }

        // This loop overwrites the first entry of each later block with k*numberInRow. With
        // numberInRow 4, indices[24] goes from 0 to 4 and indices[48] to 8.
        int counter = numberInRow;
        int adder = counter;
        int adjuster = numberInRow * 6;
        for (int j = 0; j < indices.length - adjuster; j += adjuster) {
            indices[(adjuster + j)] = (short) (adder);

            adder += counter;
        }

        return indices;
    }


    public static short[] createIndices(int numberOfVertexesX, int numberInRow) {
        // This has half the index count of createIndicesTunnel; otherwise the fill steps are the
        // same.
        short indices[] = new short[numberOfVertexesX * 3];

        short row = 0;
        int count = 0;

        int[] template = new int[numberInRow * 6]; // six indices (two triangles) per quad in a row

        for (int w = 0; w < numberInRow; w++) {
            // front face is a quad
            template[count] = (w);
            template[count + 1] = (numberInRow + w);
            template[count + 2] = (numberInRow + w + 1);
            template[count + 3] = (w);
            template[count + 4] = (numberInRow + w + 1);
            template[count + 5] = (w + 1);
            count += 6;
        }

        template[template.length - 1] = 0;
        template[template.length - 2] = numberInRow;
        template[template.length - 4] = numberInRow;


        for (int i = 0; i < indices.length; i++) {
            if (i < indices.length) {
                indices[i] = (short) (template[i % template.length] + row * numberInRow);
            }
            if ((i % (template.length)) == 0 && (i != 0)) {
                row++;
            }
        }

        int counter = numberInRow;
        int adder = counter;
        int adjuster = numberInRow * 6;
        for (int j = 0; j < indices.length - adjuster; j += adjuster) {
            indices[(adjuster + j)] = (short) (adder);

            adder += counter;
        }

        return indices;
    }

    /**
     * Quad k uses vertices 4k to 4k+3 as the triangles (0,1,2) and (0,2,3). With numberOfVertexesX
     * 4, the result is 0,1,2,0,2,3,4,5,6,4,6,7.
     */
    public static short[] createQuadIndices(int numberOfVertexesX) {
        short[] templateQuad = new short[]{0, 1, 2, 0, 2, 3};
        short increase = 0;
        short[] indices = new short[numberOfVertexesX * 3];

        for (int j = 0; j < indices.length; j += templateQuad.length) {
            // These guards drop the tail of the last quad when the length is not a multiple of
            // six.
            if ((j + 0) < indices.length) indices[j + 0] = (short) (templateQuad[0] + increase);
            if ((j + 1) < indices.length) indices[j + 1] = (short) (templateQuad[1] + increase);
            if ((j + 2) < indices.length) indices[j + 2] = (short) (templateQuad[2] + increase);
            if ((j + 3) < indices.length) indices[j + 3] = (short) (templateQuad[3] + increase);
            if ((j + 4) < indices.length) indices[j + 4] = (short) (templateQuad[4] + increase);
            if ((j + 5) < indices.length) indices[j + 5] = (short) (templateQuad[5] + increase);
            increase += (templateQuad.length - 2);
        }

        return indices;
    }

    public static float[] createQuadTexels(int numberOfQuads) {
        int oneQuadLen = 8; // 4 vertexes per quad, 2 texel coordinates each
        // With numberOfQuads 4 there are 8 floats, which hold one copy of the template.
        int texelLength = numberOfQuads * 2;
        float texels[] = new float[texelLength];
        float[] texelTemplate = new float[]{0, 1, 0, 0, 1, 0, 1, 1}; // left top 0, 1; left lower 0, 0; right lower 1, 0; right top 1, 1
        int tempAmount = texelTemplate.length;
        int counter = 0;

        for (int j = 0; j < texelLength; j += oneQuadLen) {
            texels[counter + 0] = texelTemplate[0];
            texels[counter + 1] = texelTemplate[1];
            texels[counter + 2] = texelTemplate[2];
            texels[counter + 3] = texelTemplate[3];
            texels[counter + 4] = texelTemplate[4];
            texels[counter + 5] = texelTemplate[5];
            texels[counter + 6] = texelTemplate[6];
            texels[counter + 7] = texelTemplate[7];
            counter += tempAmount;
        }

        return texels;
    }

    public static float[] createQuadColors(int numberOfQuads) {
        int oneQuadLen = 4; // RGBA components per entry
        float colors[] = new float[oneQuadLen * numberOfQuads];
        int n = 0;

        // Every four-float entry gets (1.0, 0.5, 0.5, 0.5). Once n passes the end, the guards skip
        // every write, so the remaining iterations change nothing.
        for (int k = 0; k < colors.length; k++) {
            if ((n + 0) < colors.length) colors[n + 0] = 1.0f;
            if ((n + 1) < colors.length) colors[n + 1] = 0.5f;
            if ((n + 2) < colors.length) colors[n + 2] = 0.5f;
            if ((n + 3) < colors.length) colors[n + 3] = 0.5f;
            n += oneQuadLen;
        }

        return colors;
    }
}

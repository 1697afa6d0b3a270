package astral.worldsf;

/**
 * A star cluster of ShapeCreaterRW: the flagged points of one spiral formula.
 */
public class Cluster extends Spiral2RandomPointsExcluded {

	public Cluster(int _N, double _formula, float _adjust, int _notAsManyPoints, boolean[] rbcoords, int adjvertNumber) {
		super(_N, _formula, _adjust, _notAsManyPoints, rbcoords, adjvertNumber);
	}
}

/*
 * Draws a full-screen menu of visualization names as equal-height rows, each with a square icon,
 * then a header band and, beneath it, either speed arrows while casting or (unless
 * MainMenuActivity.xendex is set) six link icons, and turns touches into actions. onDraw caches
 * the canvas size in static fields, and drawMenu lays out the rows and records each row's top y in
 * the visualHeight fields. onTouch compares touch coordinates against those same fields, so
 * touches map correctly only after at least one draw. A chosen row builds a ThreeDVisual into
 * currentTVisual and then either tells the cast presentation which index to show or asks
 * MainMenuActivity to prepare permissions. Icons, paints, the name list and the selection are
 * static, so all instances share them, and setAE supplies the activity used by the visuals and for
 * opening the URL.
 */
package astral.worldsf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import java.util.Vector;

//main view of the effect-menu
public class MainMenuView extends View implements View.OnTouchListener  {


	/**
	 * Static menu state shared by every instance: the display names in row order, the index of the
	 * first row drawn, the entry count written by loadFixedvisuals, and the highlighted row, where
	 * -1 highlights nothing.
	 */
	static Vector<String> visuals;
	static int frameStart = 0;
	static int sizePE = 0;
	static int currentVisualNumber=-1;
	static int numvisualNamesPE=0;
	/**
	 * Start at 1 and are overwritten by every onDraw. Before the first draw, the constructor's
	 * height-based sizes come out as 0, for example 1 / 14 = 0.
	 */
	static int mCanvasHeight=1;
	static int mCanvasWidth = 1;
	/**
	 * Height of the header band below the rows, computed in drawMenu as twice the font ascent plus
	 * 2 pixels. It also sets where the bottom row's arrows or icons go.
	 */
	int textHeight;
	/**
	 * Top y of each menu row. visualHeight1 is row 0 and visualHeight14 is the top of the header
	 * band. drawMenu writes them and onTouch, startEffect and the bottom-row painters read them,
	 * so they stay 0 until a draw has happened.
	 */
	public int visualHeight0;
	public int visualHeight1;
	public int visualHeight2;
	public int visualHeight3;
	public int visualHeight4;
	public int visualHeight5;
	public int visualHeight6;
	public int visualHeight7;

	public int visualHeight8;
	public int visualHeight9;
	public int visualHeight10;
	public int visualHeight11;
	public int visualHeight12;
	public int visualHeight13;
	public int visualHeight14;
	/**
	 * X where row text begins, just right of the square icon, which is fontHeight wide.
	 */
	int textstart=0;

	/**
	 * Grey levels used for all three channels: 0 gives a black background and 255 gives white
	 * text.
	 */
	int bgColor=0;
	int textColor=255;

	//the currently shown visualization
	static ThreeDVisual currentTVisual;

	//visualization icons
	public static Drawable mti;
	/**
	 * Like the other icon drawables, these are static and are loaded only while null, so the first
	 * view loads them and later views reuse the same objects and their last bounds.
	 */
	public static Drawable rwicon;
	public static Drawable mgi;
	public static Drawable dsi;
	public static Drawable i2;
	public static Drawable rufoi;
	public static Drawable mlji;
	public static Drawable lmi;
	public static Drawable pgicon;
	public static Drawable sbi;
	public static Drawable cmi;
	public static Drawable tpi;
	public static Drawable cji;
	public static Drawable gri;

	//other icons
	static Drawable header;
	static Drawable up;
	static Drawable down;
	static Drawable vIcon1;
	static Drawable vIcon2;
	static Drawable fIcon;
	static Drawable gIcon;
	static Drawable tIcon;
	static Drawable iIcon;

	/**
	 * Gate for loadEffectTouchScreen: while true, selections are ignored. Resume sets it back to
	 * false.
	 */
	boolean mIsNextActivityLoaded=false;

	/**
	 * Static activity passed to every visual's constructor and cast to MainMenuActivity or
	 * CastRemoteDisplayActivity depending on SettingsHandlerAFX.cast, so its real type must match
	 * the current mode.
	 */
	public static Activity ae;
	/**
	 * Activity handed to SocialHandler by setCast.
	 */
	Activity activity;

	/**
	 * Bold and normal faces; drawMenu chooses between them by canvas size.
	 */
	public static Typeface typeface1;
	public static Typeface typeface2;
	public static Paint tPaint;
	private static Paint tPaint2;

	/**
	 * Set in the constructor from tPaint's ascent at that moment, plus 2 pixels.
	 */
	int headerHeight;
	int headerTextHeight;

	/**
	 * Intrinsic size of the cji icon, read in the constructor.
	 */
	int mbWidth;
	int mbHeight;
	/**
	 * Pixel area of the canvas, recorded on each draw.
	 */
	int totalsizeOld;

	static Bitmap bitmap;
	static Paint bPaint;

	/**
	 * Stays null until setCast runs outside xendex mode. Each click call is null-checked, so link
	 * taps do nothing until then.
	 */
	static SocialHandler socialHandler;
	/**
	 * Paint set to opaque red fill in the constructor.
	 */
	private static Paint mLinePaint2;

	/**
	 * Instantiates a new MainMenuView.
	 *
	 * @param context            the context
	 * @param attrs            the attrs
	 */
	public MainMenuView(Context context, AttributeSet attrs) {
		// The view registers itself as its own touch listener, so onTouch receives the events
		// rather than onTouchEvent overrides.
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);

		// Each static resource is created only while null. Later constructions keep the first
		// context's objects.
		if (this.cji == null) {
			cji = context.getResources().getDrawable(R.drawable.cj);
		}
		if (this.mti == null) {
			mti = context.getResources().getDrawable(R.drawable.mt);
		}
		if (this.rwicon == null) {
			rwicon = context.getResources().getDrawable(R.drawable.rw);
		}
		if (this.mgi == null) {
			mgi = context.getResources().getDrawable(R.drawable.mg22);
		}
		if (this.mlji == null) {
			mlji = context.getResources().getDrawable(R.drawable.mlj);
		}
		if (this.rufoi == null) {
			rufoi = context.getResources().getDrawable(R.drawable.rufo);
		}
		if (this.pgicon == null) {
			pgicon = context.getResources().getDrawable(R.drawable.sg);
		}
		if (this.lmi == null) {
			lmi = context.getResources().getDrawable(R.drawable.lm);
		}
		if (this.cmi == null) {
			cmi = context.getResources().getDrawable(R.drawable.cm);
		}
		if (this.dsi == null) {
			dsi = context.getResources().getDrawable(R.drawable.ds);
		}
		if (this.tpi == null) {
			tpi = context.getResources().getDrawable(R.drawable.tp);
		}
		if (this.gri == null) {
			gri = context.getResources().getDrawable(R.drawable.gr);
		}
		if (this.sbi == null) {
			sbi = context.getResources().getDrawable(R.drawable.sb);
		}
		if (this.header == null) {
			header = context.getResources().getDrawable(R.drawable.header);
		}
		if (this.vIcon1 == null) {
			vIcon1 = context.getResources().getDrawable(R.drawable.youtubelogo);
		}
		if (this.vIcon2 == null) {
			vIcon2 = context.getResources().getDrawable(R.drawable.aicon);
		}
		if (this.fIcon == null) {
			fIcon = context.getResources().getDrawable(R.drawable.ic_fb);
		}
		if (this.gIcon == null) {
			gIcon = context.getResources().getDrawable(R.drawable.ic_plus);
		}if (this.tIcon == null) {
			tIcon = context.getResources().getDrawable(R.drawable.ic_twitter);
		}if (this.iIcon == null) {
			iIcon = context.getResources().getDrawable(R.drawable.iic_internet);
		}
		if (this.up == null) {
			up =  context.getResources().getDrawable(R.drawable.arrowup);
		}
		if (this.down == null) {
			down =  context.getResources().getDrawable(R.drawable.arrowdown);
		}if (this.typeface1 == null) {

			this.typeface1 = Typeface.create("", Typeface.BOLD);
		}
		if (this.typeface2 == null) {
			this.typeface2 = Typeface.create("", Typeface.NORMAL);
		}
		if (mLinePaint2 == null) {
			mLinePaint2 = new Paint();
		}
		// Colour and style are reapplied on every construction, even when the paint already
		// exists.
		mLinePaint2.setARGB(255, 255, 0, 0);
		mLinePaint2.setStyle(Paint.Style.FILL);
		if (this.visuals == null) {
			this.visuals = new Vector<String>();
		}
		if (this.tPaint == null) {
			this.tPaint = new Paint();
		}if (this.tPaint2 == null) {
			this.tPaint2 = new Paint();
		}
		// Sizes set here are provisional: headerTextHeight is assigned only further down, and
		// drawMenu resets both text sizes on every draw.
		this.tPaint.setTextSize(headerTextHeight);
		this.tPaint2.setTextSize(headerTextHeight*3/2);
		this.tPaint.setARGB(255, 0, 255, 0);
		// Header height is the positive ascent of tPaint (getFontMetrics().top is negative) plus
		// 2.
		this.headerHeight=2-(int)this.tPaint.getFontMetrics().top;
		if (this.bPaint == null) {
			this.bPaint = new Paint();
		}
		this.bPaint.setStyle(Paint.Style.FILL);
		this.bPaint.setARGB(255, 255, 255, 105);

		// Uses the height cached by the last draw; before any draw it is 1, so this yields 0.
		headerTextHeight = mCanvasHeight / 14;	
		mbWidth= MainMenuView.cji.getIntrinsicWidth();
		mbHeight= MainMenuView.cji.getIntrinsicHeight();

		// Because the list is static and one fill adds fourteen names, only the first constructed
		// view fills it; later views see at least 7 entries and skip the fill.
		if (visuals!=null && visuals.size() < 7) {
			this.loadFixedvisuals();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Size is cached in static fields each frame so the constructor and the touch handlers use
		// the latest layout.
		mCanvasWidth = this.getWidth();
		mCanvasHeight = this.getHeight();
		headerTextHeight = mCanvasHeight / 18;

		// Stores the canvas area for this frame before drawing.
		totalsizeOld=mCanvasWidth*mCanvasHeight;
		drawMenu(canvas);
	}


	void drawMenu(Canvas g) {
		int iconStart=0;
		// Divisor of the canvas height for portrait text size: 28 with the normal face on canvases
		// at least 300 by 350, otherwise 20 with the bold face, giving larger text on small
		// screens.
		int textNemnP=28;
		if (mCanvasWidth >= 300 && mCanvasHeight >= 350) {
			this.tPaint.setTypeface(this.typeface2);
			this.tPaint2.setTypeface(this.typeface2);
		} else {
			this.tPaint.setTypeface(this.typeface1);
			this.tPaint2.setTypeface(this.typeface1);
			textNemnP=20;
		}
		// Landscape uses height / 14, for example 700 / 14 = 50. tPaint2 is 10 percent larger: 700
		// * 11 / 140 = 55. Portrait on a 1600-pixel screen gives 1600 / 28 = 57 and 17600 / 280 =
		// 62.
		if (mCanvasWidth > mCanvasHeight) {//landscape
			this.tPaint.setTextSize(mCanvasHeight / 14);
			this.tPaint2.setTextSize(mCanvasHeight*11 / 140);
		} else {//portrait
			this.tPaint.setTextSize(mCanvasHeight / textNemnP);
			this.tPaint2.setTextSize(mCanvasHeight*11 / (textNemnP*10));
		}

		this.tPaint.setARGB(255, textColor, textColor, textColor);
		this.bPaint.setARGB(255, 255, 155, 255);
		int fontHeight;

		if (mCanvasWidth > mCanvasHeight) {//landscape
			// Row height is the negated ascent scaled by 1.0 in landscape and 1.6 in portrait. For
			// example, top = -50.3 gives 503 / 10 = 50 in landscape and 804 / 10 = 80 in portrait.
			fontHeight = -(int) (this.tPaint.getFontMetrics().top*10) / 10;
		} else {//portrait
			fontHeight = -(int) (this.tPaint.getFontMetrics().top*16) / 10;
		}
		// Text starts one row height from the left, after the square icon.
		textstart=iconStart+fontHeight;
		this.bPaint.setStyle(Paint.Style.FILL);
		this.bPaint.setARGB(255, bgColor, bgColor, bgColor);

		// Clears the whole canvas with the grey background before the rows are drawn.
		g.drawRect(new Rect(0, 0, mCanvasWidth, mCanvasHeight), this.bPaint);

		String visualName;
		int pos;
		int Ypos=0;
		// Rows show consecutive list entries beginning at frameStart, with i tracking the list
		// index and iVT the screen row.
		int i = MainMenuView.frameStart;
		int size=MainMenuView.visuals.size();
		// Width is read again from the view after the header sizes were chosen.
		mCanvasWidth= this.getWidth();

		Rect rect;
		for (int iVT = 0; iVT < size; iVT++) {

				visualName = MainMenuView.visuals.elementAt(i);
				// The selected entry gets a grey band the height of one row behind its text.
				if (i == MainMenuView.currentVisualNumber) {
					this.bPaint.setStyle(Paint.Style.FILL);
					this.bPaint.setARGB(255, 77, 77, 77);
					rect = new Rect(0, Ypos, mCanvasWidth, Ypos+fontHeight);
					if (g != null) {
						g.drawRect(rect, this.bPaint);
					}
				}
				pos = visualName.lastIndexOf('.');// find entry of character
				if (pos != -1) {
					int nameStart = pos + 1;
				}
				// Rows 0 to 12 are drawn in white with tPaint. Row 13 is blue, row 14 is blue in
				// the larger tPaint2, and rows past 14 get no text.
				if (iVT < 13) {
					this.tPaint.setARGB(255, textColor, textColor, textColor);
					if (g != null) {
						g.drawText(visualName, textstart, Ypos+fontHeight*2/3, this.tPaint);
					}
				}else
					if (iVT == 13) {
					this.tPaint.setARGB(255, 0, 0, 255);
						if (g != null) {
							g.drawText(visualName, textstart, Ypos+fontHeight*2/3, this.tPaint);
						}
					}else if (iVT == 14) {
						this.tPaint2.setARGB(255, 0, 0, 255);
						if (g != null) {
							g.drawText(visualName, textstart, Ypos+fontHeight*2/3, this.tPaint2);
						}
					}


					// Records each row's top so touches can be matched back to rows.
					if (iVT == 0) {
						this.visualHeight1 = Ypos;
					} else if (iVT == 1) {
						this.visualHeight2 = Ypos;
					} else if (iVT == 2) {
						this.visualHeight3 = Ypos;
					} else if (iVT == 3) {
						this.visualHeight4 = Ypos;
					} else if (iVT == 4) {
						this.visualHeight5 = Ypos;
					} else if (iVT == 5) {
						this.visualHeight6 = Ypos;
					}else if (iVT == 6) {
						this.visualHeight7 = Ypos;
					}else if (iVT == 7) {
						this.visualHeight8 = Ypos;
					}else if (iVT == 8) {
						this.visualHeight9 = Ypos;
					}else if (iVT == 9) {
						// Row 9 also fixes rows 10 to 13 and the header top by adding whole row
						// heights. With fontHeight 80, visualHeight10 = 720 and visualHeight14 =
						// 1040. These values are set only when the list has at least ten rows.
						this.visualHeight10 = Ypos;
						this.visualHeight11 = Ypos+fontHeight*1;
						this.visualHeight12 = Ypos+fontHeight*2;
						this.visualHeight13 = Ypos+fontHeight*3;
						this.visualHeight14 = Ypos+fontHeight*4;
					}
			
			i++;
			Ypos += fontHeight;

		}	

		// A grey separator line is drawn at each recorded row top, including the header top.
		this.bPaint.setStyle(Paint.Style.FILL);
		this.bPaint.setARGB(255, 77, 77, 77);
		g.drawLine(0, visualHeight1, mCanvasWidth, visualHeight1,this.bPaint);
		g.drawLine(0, visualHeight2, mCanvasWidth, visualHeight2,this.bPaint);
		g.drawLine(0, visualHeight3, mCanvasWidth, visualHeight3,this.bPaint);
		g.drawLine(0, visualHeight4, mCanvasWidth, visualHeight4,this.bPaint);
		g.drawLine(0, visualHeight5, mCanvasWidth, visualHeight5,this.bPaint);
		g.drawLine(0, visualHeight6, mCanvasWidth, visualHeight6,this.bPaint);
		g.drawLine(0, visualHeight7, mCanvasWidth, visualHeight7,this.bPaint);
		g.drawLine(0, visualHeight8, mCanvasWidth, visualHeight8,this.bPaint);
		g.drawLine(0, visualHeight9, mCanvasWidth, visualHeight9,this.bPaint);
		g.drawLine(0, visualHeight10, mCanvasWidth, visualHeight10,this.bPaint);
		g.drawLine(0, visualHeight11, mCanvasWidth, visualHeight11,this.bPaint);
		g.drawLine(0, visualHeight12, mCanvasWidth, visualHeight12,this.bPaint);
		g.drawLine(0, visualHeight13, mCanvasWidth, visualHeight13,this.bPaint);
		g.drawLine(0, visualHeight14, mCanvasWidth, visualHeight14,this.bPaint);

		// Thirteen icons are drawn, one per row top from visualHeight1 to visualHeight13, each a
		// square of row height at the left edge. The order here must match the list order in
		// loadFixedvisuals.
		mti.setBounds(iconStart, visualHeight1, iconStart+fontHeight,visualHeight1+fontHeight);		
		mti.draw(g);
		mgi.setBounds(iconStart, visualHeight2, iconStart+fontHeight,visualHeight2+fontHeight);	
		mgi.draw(g);
		rufoi.setBounds(iconStart, visualHeight3, iconStart+fontHeight,visualHeight3+fontHeight);	
		rufoi.draw(g);
		mlji.setBounds(iconStart, visualHeight4, iconStart+fontHeight,visualHeight4+fontHeight);	
		mlji.draw(g);
		cji.setBounds(iconStart, visualHeight5, iconStart+fontHeight,visualHeight5+fontHeight);	
		cji.draw(g);

		rwicon.setBounds(iconStart, visualHeight6, iconStart+fontHeight,visualHeight6+fontHeight);	
		rwicon.draw(g);

		sbi.setBounds(iconStart, visualHeight7, iconStart+fontHeight,visualHeight7+fontHeight);	
		sbi.draw(g);

		dsi.setBounds(iconStart, visualHeight8, iconStart+fontHeight,visualHeight8+fontHeight);	
		dsi.draw(g);

		lmi.setBounds(iconStart, visualHeight9, iconStart+fontHeight,visualHeight9+fontHeight);	
		lmi.draw(g);	
		pgicon.setBounds(iconStart, visualHeight10, iconStart+fontHeight,visualHeight10+fontHeight);	
		pgicon.draw(g);
		cmi.setBounds(iconStart, visualHeight11, iconStart+fontHeight,visualHeight11+fontHeight);	
		cmi.draw(g);	
		tpi.setBounds(iconStart, visualHeight12, iconStart+fontHeight,visualHeight12+fontHeight);	
		tpi.draw(g);
		gri.setBounds(iconStart, visualHeight13, iconStart+fontHeight,visualHeight13+fontHeight);	
		gri.draw(g);

			// textHeight is twice the ascent at headerTextHeight (height / 18) plus 2. For
			// example, top = -40.5 gives 81 + 2 = 83. The size is then dropped to height / 29 for
			// the bottom-row labels.
			this.tPaint.setTextSize(this.headerTextHeight);
			this.tPaint.setARGB(255, textColor, textColor, textColor);
			this.textHeight=-(int) (this.tPaint.getFontMetrics().top*2.0f)+2;
			this.tPaint.setTextSize(mCanvasHeight / 29);
			this.paintHeader(g);
		// While casting, the bottom row shows speed arrows. On the device it shows link icons, or
		// nothing in xendex mode.
		if (SettingsHandlerAFX.cast) {//if casting
			paintArrows(g,this.textHeight,true);
		}else{//if screen is on
			if (MainMenuActivity.xendex)//if xendex
			{
				//nothing
			}else {
				paintSocial(g, this.textHeight);
			}
		}
	}

	/**
	 * Draws fast and slow labels with the up arrow in the third sixth and the down arrow in the
	 * fourth sixth of the width. Touch mapping treats the whole left half as speed up and the
	 * right half as slow down.
	 */
	private void paintArrows(Canvas g,int textHeight,boolean white) {
		// Arrow tops sit 1.3 times textHeight below the header's top, scaled by three quarters.
		// For example, textHeight 83 gives 107 * 3 / 4 = 80.
		int textHeightWithMessage=textHeight*13/10;

		if (white){
			this.tPaint.setARGB(255, 255, 255, 255);
		}
		if (g != null) {
			g.drawText(this.getStringById(R.string.fast), 0, this.visualHeight14+textHeight*3/2, this.tPaint);
		}
		if (up != null) {
			up.setBounds(mCanvasWidth*2/6, this.visualHeight14+textHeightWithMessage*3/4, mCanvasWidth*3/6, this.visualHeight14+textHeight*2);
			up.draw(g);
		}if (down != null) {
			down.setBounds(mCanvasWidth*3/6, this.visualHeight14+textHeightWithMessage*3/4, mCanvasWidth*4/6, this.visualHeight14+textHeight*19/10);
			down.draw(g);
		}
		if (g != null) {
			g.drawText(this.getStringById(R.string.slow), mCanvasWidth*4/6, this.visualHeight14+textHeight*3/2, this.tPaint);
		}
	}


	protected void paintHeader(Canvas g) {
		// The header image is stretched across the full width, from the top of row 13 down by
		// textHeight, so it covers whatever row 13 drew.
		if (header != null) {
			header.setBounds(0, this.visualHeight14, mCanvasWidth, this.visualHeight14+this.textHeight);
			header.draw(g);
		}
	}

	/**
	 * Six icons fill equal sixths of the width below the header; left to right they match touch
	 * codes 14 to 19 in determineSocial.
	 */
	protected void paintSocial(Canvas g, int textHeight) {
		int textHeightWithMessage=textHeight*13/10;

		this.headerTextHeight = mCanvasHeight / 18;
		// The outer two icons start one textHeight below the header top, the inner four start 1.3
		// textHeight below, and all end at 2 textHeight.
		vIcon1.setBounds(0, this.visualHeight14+textHeight, mCanvasWidth/6, this.visualHeight14+textHeight*2);
		vIcon1.draw(g);
		fIcon.setBounds(mCanvasWidth/6, this.visualHeight14+textHeightWithMessage, mCanvasWidth*2/6, this.visualHeight14+textHeight*2);
		fIcon.draw(g);
		gIcon.setBounds(mCanvasWidth*2/6, this.visualHeight14+textHeightWithMessage, mCanvasWidth*3/6, this.visualHeight14+textHeight*2);
		gIcon.draw(g);
		tIcon.setBounds(mCanvasWidth*3/6, this.visualHeight14+textHeightWithMessage, mCanvasWidth*4/6, this.visualHeight14+textHeight*2);
		tIcon.draw(g);
		iIcon.setBounds(mCanvasWidth*4/6, this.visualHeight14+textHeightWithMessage, mCanvasWidth*5/6, this.visualHeight14+textHeight*2);
		iIcon.draw(g);
		vIcon2.setBounds(mCanvasWidth*5/6, this.visualHeight14+textHeight, mCanvasWidth*6/6, this.visualHeight14+textHeight*2);
		vIcon2.draw(g);
		// The caption is drawn after the icons, starting at the second sixth, slightly below the
		// header.
		g.drawText("   Find & Support us here:    ", mCanvasWidth/6, this.visualHeight14+textHeight*127/100, this.tPaint);
	}

	String getStringById(int idRessource){
		return getContext().getResources().getString(idRessource);
	}
	/**
	 * Appends fourteen names in the order that loadEffectTouchScreen's cases and drawMenu's icons
	 * expect, then records the count.
	 */
	private void loadFixedvisuals(){		  
		this.visuals.addElement(this.getStringById(R.string.visual_morphing_tunnel));
		this.visuals.addElement(this.getStringById(R.string.visual_morphing_purple));
		this.visuals.addElement(this.getStringById(R.string.visual_runner_ufo));
		this.visuals.addElement(this.getStringById(R.string.visual_lotus));
		this.visuals.addElement(this.getStringById(R.string.visual_cosmic));
		this.visuals.addElement(this.getStringById(R.string.visual_morphing_galaxy));
		this.visuals.addElement(this.getStringById(R.string.visual_blob));
		this.visuals.addElement(this.getStringById(R.string.visual_dimension_shift));
		this.visuals.addElement(this.getStringById(R.string.visual_leaf));
		this.visuals.addElement(this.getStringById(R.string.visual_shaman));
		this.visuals.addElement(this.getStringById(R.string.visual_crystal));
		this.visuals.addElement(this.getStringById(R.string.visual_telepathic));
		this.visuals.addElement(this.getStringById(R.string.visual_interdim));
		this.visuals.addElement(this.getStringById(R.string.visual_support_2));

		this.numvisualNamesPE=this.visuals.size();
		sizePE=this.numvisualNamesPE;
	}


//determines which icon is chosen by a touch
	private int determineSocial(int x) {
		// Maps x to the sixth of the width it falls in, returning 14 to 19. An x outside 0 to
		// width stays 0, which startSocialMedia ignores. For example, width 1080 and x 200 fall
		// between 180 and 360, giving 15.
		int choise=0;
		if ( x>=0 && x<mCanvasWidth*1/6){
			choise=14;
		}else{
			if ( x>=mCanvasWidth*1/6 && x<mCanvasWidth*2/6){
				choise=15;
			}else{
				if ( x>=mCanvasWidth*2/6 && x<mCanvasWidth*3/6){
					choise=16;
				}else{
					if ( x>=mCanvasWidth*3/6 && x<mCanvasWidth*4/6){
						choise=17;
					}else{
						if ( x>=mCanvasWidth*4/6 && x<mCanvasWidth*5/6){
							choise=18;
						}else{
							if ( x>=mCanvasWidth*5/6 && x<mCanvasWidth*6/6){
								choise=19;
							}
						}
					}
				}
			}
		}
		return choise;
	}

//determines which visual should be shown
private void startEffect(int chooseneffect, int y) {
	// Bands are checked from the bottom up; each runs from one row top up to, but not including,
	// the next. Anything above visualHeight2 counts as row 0, so a row is always found when
	// onTouch passes y below visualHeight14.
	if (y >= this.visualHeight13 && y < this.visualHeight14) {
		chooseneffect = 12;
	} else if (y >= this.visualHeight12 && y < this.visualHeight13) {
		chooseneffect = 11;
	} else if (y >= this.visualHeight11 && y < this.visualHeight12) {
		chooseneffect = 10;
	} else if (y >= this.visualHeight10 && y < this.visualHeight11) {
		chooseneffect = 9;
	} else if (y >= this.visualHeight9 && y < this.visualHeight10) {
		chooseneffect = 8;
	}else if (y >= this.visualHeight8 && y < this.visualHeight9) {
		chooseneffect = 7;
	}else if (y >= this.visualHeight7 && y < this.visualHeight8) {
		chooseneffect = 6;
	}else if (y >= this.visualHeight6 && y < this.visualHeight7) {
			chooseneffect = 5;
	}else if (y >= this.visualHeight5 && y < this.visualHeight6) {
			chooseneffect = 4;
	}else if (y >= this.visualHeight4 && y < this.visualHeight5) {
		chooseneffect = 3;
	}else if (y >= this.visualHeight3 && y < this.visualHeight4) {
		chooseneffect = 2;
	} else if (y >= this.visualHeight2 && y < this.visualHeight3) {
		chooseneffect = 1;
	} else if (y < this.visualHeight2) {
		chooseneffect = 0;
	}

	// The sentinel 20 from onTouch survives only when no band matched, so nothing loads. The
	// highlight is stored after loading is attempted.
	if (chooseneffect < 13) {
		this.loadEffectTouchScreen(chooseneffect);
		this.currentVisualNumber = chooseneffect;
	}
}

	private void startSocialMedia(int chooseneffect) {
		// While casting, the left three codes speed up and the right three slow down the
		// presentation's current visual; taps before a visual exists do nothing.
		if (SettingsHandlerAFX.cast) {//if casting
			switch (chooseneffect) {
				case 14://up
				case 15:
				case 16:
					//speed up
					if (FirstScreenPresentation.choosenTVisual != null) {
						FirstScreenPresentation.choosenTVisual.increaseSpeed();
					}break;
				case 17://down
				case 18:
				case 19:
					//speed down
					if (FirstScreenPresentation.choosenTVisual != null) {
						FirstScreenPresentation.choosenTVisual.decreaseSpeed();
					}break;
			}
		}else {//in the APP
			// On the device each code calls the matching SocialHandler action; codes 14 and 19
			// both call youtube_Click.
			switch (chooseneffect) {
				case 14:
					//youtube
					if (socialHandler!=null) {
						socialHandler.youtube_Click();
					}
					break;
				case 15:
					//fb
					if (socialHandler!=null) {
						socialHandler.fb_Click();
					}
					break;
				case 16:
					//google plus
					if (socialHandler!=null) {
						socialHandler.gplus_Click();
					}
					break;
				case 17:
					//twitter
					if (socialHandler!=null) {
						socialHandler.twitter_Click();
					}
					break;
				case 18:
					//browser
					if (socialHandler!=null) {
						socialHandler.browser_Click();
					}
					break;
				case 19:
					//youtube
					if (socialHandler!=null) {
						socialHandler.youtube_Click();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Load effect.
	 *
	 * @param choosenEffect            the choosen effect
	 */
	public void loadEffectTouchScreen(int choosenEffect) {

		// Selections are ignored while the gate flag is set.
		if (!this.mIsNextActivityLoaded ) {

			try {

				// Cleared first so an unknown index leaves no visual behind.
				currentTVisual=null;


				switch (choosenEffect) {
					case 0:

							currentTVisual = new MorphingTunnelVisualizer(ae);

						break;

					case 1:

							currentTVisual = new MorphingGalaxy(ae);
							((MorphingGalaxy) currentTVisual).setGalaxy(26);
							((MorphingGalaxy) currentTVisual).setSpeed(2);

						break;

					case 2:
							currentTVisual = new RufoVisualizer(ae);

						break;
					case 3:
							currentTVisual = new LotusVisualizer(ae);

						break;
					case 4:
							currentTVisual = new CosmicJourneyVisualizer(ae);

						break;
					case 5:
							currentTVisual = new RadioWaveVisualizer(ae);

						break;
					case 6:
							currentTVisual = new ShapeshiftingBlob(ae);

						break;
					case 7:
							currentTVisual = new DimensionShift(ae);

						break;
					case 8:
							currentTVisual = new LeafMorph(ae);

						break;
					case 9:

							currentTVisual = new SpiralGalaxy2(ae);

						break;
					case 10:

							currentTVisual = new CrystalMorph(ae);

						break;
					case 11:
							currentTVisual = new TelepathicPropeller(ae);

						break;
					case 12:
				// Index 13 builds the same visual as 12, but the dispatch below runs only for
				// indexes under 13.
				case 13:
					currentTVisual = new InterdimensionalTunnel(ae);

						break;
				default:
					break;
			}

				if (choosenEffect < 13) {

					if (SettingsHandlerAFX.cast) {//if casting
						// Casting passes only the index to the running presentation service, which
						// builds its own visual. The instance built above is kept in
						// currentTVisual.
						PresentationService tPService = (PresentationService) CastRemoteDisplayLocalService.getInstance();
						tPService.mPresentation.changeVisual(choosenEffect);

					}else{//on android screen
						((MainMenuActivity) ae).preparePermissions();
					}
				}

			} catch (Exception e) {
				// Any exception from building a visual or from the activity or service casts is
				// printed and swallowed, so the touch has no further effect.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run before any selection, since each visual and every URL open uses this activity.
	 */
	void setAE(Activity _ae)
	{	ae=_ae;

	}

	void setCast(Activity _activity)
	{	activity =_activity;
		if (MainMenuActivity.xendex) {

		}else {
			// Link actions stay disabled in xendex mode because no SocialHandler is created.
			socialHandler = new SocialHandler(activity);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the first touch of a gesture runs this dispatch; its move and up events do not. The
		// header band opens the URL, anything below it goes to the social or arrow row, and
		// anything above selects a visual.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
		int x = (int) event.getX();
		int y = (int) event.getY();
		// 20 is beyond every row and link code, so it marks that nothing has been chosen yet.
		int chooseneffect = 20;
		// The header band opens the URL through whichever activity type matches the casting mode.
		if (y >= this.visualHeight14 && y < this.visualHeight14+this.textHeight) {
			if (SettingsHandlerAFX.cast) {//if casting
				((CastRemoteDisplayActivity) ae).openURL();
			}else{
				((MainMenuActivity) ae).openURL();
			}
        } else if (y >= this.visualHeight14) {
			//Social Icons
			chooseneffect = determineSocial(x);
			startSocialMedia(chooseneffect);

		}else{//Visual choices
			startEffect(chooseneffect,y);
		}
		// Redraws so a new highlight and layout appear at once.
		this.invalidate();
		// Returning true consumes the event so the view keeps receiving the gesture.
		return true;
	}


	/**
	 * Resume.
	 */

	public void Resume() {
		// Reopens the gate so a new selection can load a visual.
		this.mIsNextActivityLoaded = false;
	} 

}

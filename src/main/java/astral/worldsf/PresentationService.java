/*
 * Creates a presentation on the cast display when the remote display starts and dismisses it when
 * the display ends, so mPresentation is non-null only in between.
 */
package astral.worldsf;

import android.view.Display;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

/**
 * Shows the visuals on the TV while casting. MainMenuView hands the chosen visual to
 * mPresentation.
 */
public class PresentationService extends CastRemoteDisplayLocalService {

	FirstScreenPresentation mPresentation;

	@Override
	public void onCreatePresentation(Display display) {
		mPresentation = new FirstScreenPresentation(this, display);
		mPresentation.show();
	}

	@Override
	public void onDismissPresentation() {
		if (mPresentation != null) {
			mPresentation.dismiss();
			// Clearing the field lets other code test for null to see whether the TV side is
			// showing.
			mPresentation = null;
		}
	}
}

/*
 * Shows the available card icons in a grid for the user to pick one, with an empty entry placed
 * ahead of the icon list from WalletApplication. IconChooserAdapter and
 * IconChooserItemClickListener receive this activity and read its package-visible icons list. The
 * session timer is attached while the screen is resumed, detached when it is paused, and relocked
 * on each user interaction.
 */
package com.selrelor.gritsafe;

import android.os.Bundle;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selrelor.gritsafe.core.LockActivityController;
import com.selrelor.gritsafe.core.WalletApplication;

import java.util.List;

/**
 * An activity that lets the user choose a card icon.
 */
public class IconChooserActivity extends SherlockFragmentActivity {
	WalletApplication app;
	List icons;
	private LockActivityController sessionTimer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeHelper.getThemeResource(this));
		super.onCreate(savedInstanceState);
		app = (WalletApplication)getApplication();
		sessionTimer = new LockActivityController(this);
		icons = app.listIcons();
		// Position 0 holds null, so each real icon sits one position later in the grid than in
		// listIcons.
		icons.add(0, null); // leading empty entry
		setContentView(LayoutIds.iconchooser);
        GridView gridview = (GridView)findViewById(ViewIdResources.iconchooser_gridview);
        gridview.setAdapter(new IconChooserAdapter(this));
        gridview.setOnItemClickListener(new IconChooserItemClickListener(this));
    }

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// The timer is touched only once onCreate has created it.
		if (sessionTimer != null) {
			sessionTimer.relock();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sessionTimer.attach(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sessionTimer.detach();
	}
	
}

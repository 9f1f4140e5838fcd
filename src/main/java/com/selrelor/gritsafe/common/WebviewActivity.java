/*
 * Shows an HTML page read from a raw resource in a WebView, with JavaScript on and an up button
 * that closes the activity. onCreate takes the resource id from the intent, reads the text and
 * loads it. A LockActivityController is attached while the activity is resumed, detached on pause
 * and told to relock on each user interaction.
 */
package com.selrelor.gritsafe.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selrelor.gritsafe.LayoutIds;
import com.selrelor.gritsafe.ThemeHelper;
import com.selrelor.gritsafe.ViewIdResources;
import com.selrelor.gritsafe.core.LockActivityController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class WebviewActivity extends SherlockActivity
{
    /**
     * Callers must put the raw resource id of the page under this key; the default -1 names no
     * resource.
     */
    private static final String EXTRA_WEBVIEW_RESOURCE_ID = "com.selrelor.gritsafe.INTENT_EXTRA_WEBVIEW_RESOURCE_ID";

    private LockActivityController idleTimer;

    //-----------------------------------------------
    // HOOK METHODS
    //-----------------------------------------------

    @Override
    public void onCreate(Bundle savedInstance)
    {
        // The theme is applied before super.onCreate and setContentView so the views are created
        // with it.
        setTheme(ThemeHelper.getThemeResource(this));
        super.onCreate(savedInstance);
        idleTimer = new LockActivityController(this);

        setContentView(LayoutIds.webview_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = (WebView)findViewById(ViewIdResources.webView);
        // Enable Javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        int resourceId = getIntent().getIntExtra(EXTRA_WEBVIEW_RESOURCE_ID, -1);

        // Load the web view
        String htmlText = readRawText(resourceId);
        // The text is the page itself, not a URL, loaded with a null base URL and UTF-8 encoding.
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }

    //-----------------------------------------------
    // HELPER METHODS
    //-----------------------------------------------

    private String readRawText(int resourceId)
    {
        Resources res = getResources();
        BufferedReader reader = null;

        String line;
        StringBuilder buffer = new StringBuilder();

        try
        {
            reader = new BufferedReader(new InputStreamReader(res.openRawResource(resourceId), "UTF-8"));
            // readLine drops line ends and they are not added back, so the lines Hello and world
            // become Helloworld; adjacent lines of HTML are joined with no space.
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line);
            }
        }
        catch (IOException e)
        {
            // Fail gracefully with what was read so far.
        }
        finally
        {
            if(reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    // A failure to close is only printed; the text already read is still returned.
                    e.printStackTrace();
                }
            }
        }
        return buffer.toString();
    }
    
    //-----------------------------------------------
    // ACTIVITY LIFECYCLE
    //-----------------------------------------------

    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        if (idleTimer != null)
        {
            idleTimer.relock();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // detach and attach pair with onPause and onResume, so the controller is attached only
        // between resume and pause.
        idleTimer.detach();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        idleTimer.attach(this);
    }

    //-----------------------------------------------
    // BOILERPLATE OVERRIDES
    //-----------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        // Other items return false, so they are left unhandled here.
        return false;
    }
}

package com.selrelor.gritsafe.trial;

import com.selrelor.gritsafe.core.DropboxSettings;
import com.selrelor.gritsafe.core.BannerCallbacks;
import com.selrelor.gritsafe.model.Deck;
import com.selrelor.gritsafe.core.WalletApplication;

/**
 * Trial build of the wallet application: caps how many entries a storage may hold, reports no
 * network, and supplies the ad banner callbacks.
 */
public class GRITSafeAppTrial extends WalletApplication
{
    @Override
    public boolean setAutoSync(boolean isPrimary)
    {
        if (!hasWallet())
            return false;

        Deck sService;
        
        if(isPrimary)
        {
            sService = getWallet().getCards();
        }
        else
        {
            sService = getWallet().getFavorites();
        }

        // With no pending entries the cap is four, so a storage holding 3 entries passes and one
        // holding 4 fails.
        return sService.getCards().size() < 4; // trial limit on entry count
    }

    @Override
    public boolean setAutoSyncWithDelay(boolean isPrimary, int delayCount)
    {
        if (!hasWallet())
            return false;
        
        Deck sService;
        
        if(isPrimary)
        {
            sService = getWallet().getCards();
        }
        else
        {
            sService = getWallet().getFavorites();
        }

        // Adding delayCount pending entries, the sum must stay below 5; with 3 stored and 1
        // pending the check passes, with 2 pending it fails.
        return (sService.getCards().size() + delayCount) < 5; // trial limit on entry count
    }


    @Override
    public boolean hasNetwork()
    {
    	// Always false in the trial, whatever the device's actual connectivity.
    	return false;
    }

    @Override
    public DropboxSettings createDropboxSettings()
    {

    	return new DropboxSettings( "YOUR_DROPBOX_APP_KEY", "YOUR_DROPBOX_APP_SECRET" );
    	
    }

    @Override
    public BannerCallbacks createBannerCallbacks()
    {
    	return new TrialBannerCallbacks();
    }

}

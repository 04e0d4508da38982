/*
 * Wraps Google Mobile Ads banner and interstitial handling for one Activity. The interstitial
 * field is created only by loadInterstitialAd or displayInterstitialAdAuto, so one of them must
 * run before requestNewInterstitial, either displayInterstitial method or the interstitial
 * lifecycle hooks. displayInterstitial(Intent) stores a target intent, which the close listener
 * from loadInterstitialAd starts before finishing the activity. Banner work needs the
 * three-argument constructor's adView and view. Most lifecycle hooks act only when
 * CommanClass.isOnline reports the device online.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import shivam.bharityakanoonidharaa.R;

public class AdClass {

    InterstitialAd interstitial;
    Activity activity;
    AdView adView;
    /**
     * Stays null until displayInterstitial(Intent) sets it; while null, closing the interstitial
     * navigates nowhere.
     */
    Intent intent = null;
    View view;
    CommanClass cc;
    AdRequest adRequest;
    /**
     * Leaves adView and view null, so the banner methods need the other constructor.
     */
    public AdClass(Activity activity)
    {
        this.activity = activity;
    }
    public AdClass(Activity activity,AdView adView,View view)
    {
        this.activity = activity;
        this.adView = adView;
        this.view = view;
    }
    public void loadInterstitialAd(){

         adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);

        interstitial.loadAd(new AdRequest.Builder().build());

        // Setting a listener replaces any earlier one, so after displayInterstitialAdAuto runs,
        // closing the ad no longer navigates.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Only a close that follows displayInterstitial(Intent) moves on: it starts the
                // stored intent and finishes the current screen.
                if(intent != null)
                {
                    getNewActivity();
                    activity.finish();
                }
            }
        });
    }
    /**
     * Shows the interstitial as soon as it loads, with no follow-up navigation, because this
     * listener overrides only onAdLoaded.
     */
    public void displayInterstitialAdAuto(){
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);

        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }
        });
    }
    public void displayBannerAd(){
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            // One params object is shared by both callbacks, so a rule added on one load outcome
            // persists until the other callback removes it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the banner disappears and the companion view is pinned to the
                // parent's bottom edge instead.
                adView.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                // An earlier failure's bottom rule is taken off first. Only ll_divider_bottom is
                // placed above adsbar. Any other view gets plain wrap_content params.
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                switch (view.getId())
                {
                    case R.id.ll_divider_bottom :
                        layoutParams.addRule(RelativeLayout.ABOVE,R.id.adsbar);
                        break;
                }
                view.setLayoutParams(layoutParams);
            }
        });
        // The banner starts hidden and becomes visible only through onAdLoaded.
        adView.setVisibility(View.GONE);
    }
    /**
     * Reuses the existing interstitial, so a load method must have created it first.
     */
    public void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        interstitial.loadAd(adRequest);

    }
    /**
     * A loaded ad is shown and navigation waits for onAdClosed; otherwise the intent starts at
     * once and the activity finishes.
     */
    public void displayInterstitial(Intent intent) {
        this.intent = intent;
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        else
        {
            activity.startActivity(intent);
            activity.finish();
        }
    }
    public void getNewActivity(){
        activity.startActivity(intent);
    }
    /**
     * Does nothing when no ad has finished loading.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public void onResumeBanner() {
        if (CommanClass.isOnline(activity))
            adView.resume();
    }
    public void onPauseBanner() {
        if (CommanClass.isOnline(activity))
            adView.pause();
    }
    public void onDestroyBanner() {
        if (CommanClass.isOnline(activity))
            adView.destroy();
    }
    /**
     * Only reads the listener, so it changes no state.
     */
    public void onResumeInterstitial() {
        if (CommanClass.isOnline(activity))
            interstitial.getAdListener();
    }
    public void onPauseInterstitial() {
        if (CommanClass.isOnline(activity))
            interstitial.getAdListener();
    }
    public void onDestroyInterstitial() {
        // Clearing the listener also cancels the close-to-navigate behaviour from
        // loadInterstitialAd.
        if (CommanClass.isOnline(activity))
            interstitial.setAdListener(null);
    }
    /**
     * Unlike the other hooks, this one clears the listener without checking connectivity.
     */
    public void onDetachedFromWindow(){
        interstitial.setAdListener(null);
    }
    public void onPauseInterstitialAuto() {
        if (CommanClass.isOnline(activity))
            interstitial.setAdListener(null);
    }
}

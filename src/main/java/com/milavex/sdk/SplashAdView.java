package com.milavex.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.milavex.sdk.api.AdError;
import com.milavex.sdk.base.models.MilavexAdUnit;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base view for splash ads; create() picks the video or image subclass from the ad unit.
 */
public class SplashAdView extends RelativeLayout {
	private static WeakReference<ViewGroup> container;

	public static ViewGroup getContainer() {
		return container == null ? null : container.get();
	}

	/**
	 * Keeps a weak reference to the container in a static field shared by all instances, so the latest call wins.
	 * Returns null when the unit is neither video nor image.
	 */
	public static SplashAdView create(ViewGroup container, MilavexAdUnit unit) {
		SplashAdView.container = new WeakReference<ViewGroup>(container);
		if (unit.isVideoAd()) {
			return new VideoSplashAdView(container.getContext(), unit);
		}
		else if (unit.isImageAd()) {
			return new ImageSplashAdView(container.getContext(), unit);
		}
		return null;
	}

	public SplashAdView(Context context) {
		super(context);
	}


	public boolean canShow(MilavexAdUnit unit) {
		throw null;
	}

	public void show(){
		setVisibility(VISIBLE);
	}

	public void onPause(){

	}

	public void onResume(){

	}

	public void setInteractive(boolean interactive) {
	}

	//上报开屏展示
	public void reportSplashPlay(final MilavexAdUnit unit, final View splashView){
		// A null view or a released container is reported as a container visibility error and nothing is posted.
		final ViewGroup parent = getContainer();
		if(splashView == null || parent == null){
			HashMap<String, Object> map = new HashMap<>();
			map.put("error", AdError.ERROR_AD_CONTAINER_VISIBILITY);
			ActionReporter.report(unit.getUuid(), map,"action.splash.play.error");
			return ;
		}

		// Posting defers the check until after the pending layout pass, so the width and height
		// read below reflect the laid-out view.
		parent.post(new Runnable() {
			@Override
			public void run() {
				boolean callBackShow = ViewUtils.isVisible(parent);
				AdLog.log("--------Splash callBackShow " + (callBackShow ? true : false));
				try {
					if(callBackShow){
						unit.setAdSize(splashView.getWidth(), splashView.getHeight());
						ActionReporter.report(unit.getUuid(), "action.splash.play");
					}
					else{
						HashMap<String, Object> map = new HashMap<>();
						map.put("error", AdError.ERROR_AD_CONTAINER_VISIBILITY);
						ActionReporter.report(unit.getUuid(), map,"action.splash.play.error");
					}
				} catch (Throwable ex) {
				}
			}
		});
	}
 }

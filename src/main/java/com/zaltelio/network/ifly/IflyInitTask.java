/*
 * Runs on the main thread to perform one iFly init pass for IflyInitManager. When init is needed
 * it tracks the start, applies parameters, then calls initWithoutStart and start, whose listener
 * reports success or failure; otherwise it reports success at once. Any throw is reported as
 * failure with code "-1".
 */
package com.zaltelio.network.ifly;

import android.content.Context;

import com.shu.priory.IFLYAdSDK;
import com.zaltelio.internal.AdLoadConfig;
import com.zaltelio.internal.InitCallback2;
import com.zaltelio.internal.LogUtils;
import com.zaltelio.internal.PrivacyConfig;

public class IflyInitTask implements Runnable {

	public final IflyInitManager manager;
	public final AdLoadConfig config;
	public final Context context;
	public final InitCallback2 callback;

public IflyInitTask(IflyInitManager manager, AdLoadConfig config, Context context, InitCallback2 callback){ 
this.manager = manager;
this.config=config;
this.context=context;
this.callback=callback;
}

@Override
public void run() {
 		try {
				LogUtils.debug("-----lflyInitManager", "init " + config.slotInfo.appId );
    				if (IflyInitManager.callIsNeedInit(manager, config)) {
    					manager.trackSdkInitStart(config);
    					IflyInitManager.callApplyParameters(manager);
    					// Parameters are applied before initWithoutStart and start, so the SDK
    					// starts with the current privacy flags.
    					IFLYAdSDK.initWithoutStart( context.getApplicationContext());
    					IFLYAdSDK.start(new com.shu.priory.listener.StartupListener () {
			@Override
			public void onCompleted(String s) {
				IflyInitManager.callInitSuccess(manager, callback);
			}

			@Override
			public void onException(Throwable throwable) {
				IflyInitManager.callInitFailure(manager, callback, config, "-1", new Exception(throwable.getMessage()));
			}
			});
    				} else {
    					IflyInitManager.callInitSuccess(manager, callback);
    				}
    				// appliedConfigVersion changes only here, so after a fresh init the flags may
    				// be applied a second time when the version differs; this runs without waiting
    				// for start to complete.
    				if (PrivacyConfig.configVersion != manager.appliedConfigVersion ) {
    					IflyInitManager.callApplyParameters(manager);
    					manager.appliedConfigVersion = PrivacyConfig.configVersion;
    				}
    			} catch ( java.lang.Throwable e ) { 
LogUtils.printException( e );
    					IflyInitManager.callInitFailure(manager, callback, config, "-1", new Exception(e.getMessage()));
    				}
 }

}

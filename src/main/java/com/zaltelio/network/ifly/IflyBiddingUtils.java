/*
 * Reports the result of a bidding round back to an iFly ad object, which may be a splash, reward
 * or native ref, choosing the call by instanceof. notifyLoss builds its message with getFailInfo
 * and sends it with reason code 101; notifyWin sends a bare success and, unlike notifyLoss, lets
 * SDK exceptions reach its caller.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.conn.RewardDataRef;
import com.shu.priory.conn.SplashDataRef;
import com.zaltelio.internal.BiddingResult;
import com.zaltelio.internal.LogUtils;

public class IflyBiddingUtils {

    public static String getFailInfo(BiddingResult result) {
        try {
            // Uses winner.ecpm unless useWinPrice is set, then winPrice; the int cast drops any
            // fraction, so a price of 12.9 gives winEcpm:12.
            return "winEcpm:" + (int)(!result.useWinPrice ? result.winner.ecpm : result.winPrice);
        } catch (Exception e) {
            LogUtils.printException(e);
        }
        // Reached when result or result.winner is null or the read throws, giving an empty info
        // string.
        return "";
    }

    /**
     * Does nothing when dataRef or result is null. Only splash, reward and native refs are told;
     * other types are just logged. SDK errors are logged, never thrown.
     */
    public static void notifyLoss(Object dataRef, BiddingResult result) {
        if (dataRef == null) {
            return;
        }
        if (result != null) {
            try {
                String failInfo = getFailInfo(result);
                if (dataRef instanceof SplashDataRef) {
                    ((SplashDataRef)dataRef).onBiddingFailure(101 ,failInfo);
                } else if (dataRef instanceof RewardDataRef) {
                    ((RewardDataRef)dataRef).onBiddingFailure(101 ,failInfo);
                } else if (dataRef instanceof NativeDataRef) {
                    ((NativeDataRef)dataRef).onBiddingFailure(101 ,failInfo);
                }
                LogUtils.log("101 loss "+failInfo);
            } catch (Throwable e) {
                LogUtils.printException(e);
            }
        }
    }

    public static void notifyWin(Object dataRef) {
        if (dataRef == null) {
            return;
        }
        if (dataRef instanceof SplashDataRef) {
            ((SplashDataRef)dataRef).onBiddingSuccess();
        } else if (dataRef instanceof RewardDataRef) {
            ((RewardDataRef)dataRef).onBiddingSuccess();
        } else if (dataRef instanceof NativeDataRef) {
            ((NativeDataRef)dataRef).onBiddingSuccess();
        }
    }

}

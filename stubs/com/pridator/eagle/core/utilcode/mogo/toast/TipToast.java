/*
 * Stand-in for the launcher's toast helper: a short Toast.
 */
package com.pridator.eagle.core.utilcode.mogo.toast;

import android.widget.Toast;

import com.pridator.commons.AbsMogoApplication;

public class TipToast {

    public static void shortTip(String msg) {
        Toast.makeText(AbsMogoApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}

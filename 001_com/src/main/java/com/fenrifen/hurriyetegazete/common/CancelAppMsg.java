/*
 * Click listener that dismisses the AppMsg it was built with by calling its cancel method.
 */
package com.fenrifen.hurriyetegazete.common;

import android.view.View;

public class CancelAppMsg implements android.view.View.OnClickListener
{
    private final AppMsg mAppMsg;
    public CancelAppMsg(AppMsg appMsg)
    {
        super();
        this.mAppMsg = appMsg;
    }

    @Override
    public void onClick(View v)
    {
        this.mAppMsg.cancel();
    }
}

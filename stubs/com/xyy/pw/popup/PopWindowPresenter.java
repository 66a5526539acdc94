// Popup-window library stand-in: the popup's play button listener.
package com.xyy.pw.popup;

import android.view.View;

public class PopWindowPresenter {
    public interface PlayBtnOnClickListener {
        void onClick(View v, boolean successfullyLaunchGame, boolean foregroundActivityNotTOP, boolean foregroundActivityDead);
    }
}

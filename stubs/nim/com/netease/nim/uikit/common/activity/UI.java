// Stand-in for the NetEase NIM UIKit (not served): base activity of UIKit screens.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

public class UI extends AppCompatActivity {
}

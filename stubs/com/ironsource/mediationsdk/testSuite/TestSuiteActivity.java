// Stand-in for the IronSource SDK's TestSuiteActivity: a plain class with the members the merged g0_2 names; never run.
package com.ironsource.mediationsdk.testSuite;

import android.view.ViewGroup;

import com.ironsource.kc;

public class TestSuiteActivity {
    public static int f;
    public ViewGroup c;
    public kc d;

    public ViewGroup.LayoutParams a() {
        return null;
    }
}

// Stand-in for Baidu Frontia's FrontiaApplication: the push SDK's application base, a plain Application here.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}

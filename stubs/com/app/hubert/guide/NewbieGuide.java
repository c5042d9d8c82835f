/* Stand-in for NewbieGuide (com.app.hubert.guide, not served for a support-library build): only
 * what this app calls. Entry point: a Builder for the guide of an activity or fragment. */
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}

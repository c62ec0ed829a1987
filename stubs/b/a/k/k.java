// Stand-in for the support library's activity base class that CoverFlowActivity extends: a plain
// Activity, nothing added.
package b.a.k;

import android.app.Activity;

public class k extends Activity {
}

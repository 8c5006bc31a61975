// Stand-in for ChinaPnR's payment SDK screen (not served): it always answers unpaid (RESULT_CANCELED).
package chinapnr.android.paysdk;

import android.app.Activity;
import android.os.Bundle;

public class PayWayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}

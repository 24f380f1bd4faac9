// Stand-in for the Intercom support SDK: the messenger screen, with nothing to show without the
// support service.
package io.intercom.android.sdk.activities

import android.app.Activity

class IntercomMessengerActivity : Activity()

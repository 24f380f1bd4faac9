package unnamed

import android.view.ViewGroup
import com.ixratia.groundio.R

/**
 * The first screen of every launch, shown until the store leaves CurrentScreenState.Splash.
 */
class SplashScreen(parent: ViewGroup) : LayoutHolder(parent, R.layout.view_splash)

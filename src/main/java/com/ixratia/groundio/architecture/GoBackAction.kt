/*
 * Defines one back-navigation action that implements many action, sink and listener interfaces, so
 * the same instance can be passed through any of those channels. Because it is a Kotlin object,
 * every back request is the same instance, so it can be matched by identity and carries no data.
 */
package com.ixratia.groundio.architecture

import androidx.annotation.Keep
import com.ixratia.groundio.architecture.logs.ILogAction
import unnamed.CombinedListener
import unnamed.DialogAction
import unnamed.MapScreenAction
import unnamed.MarkerAction
import unnamed.ModalNavigator
import unnamed.NavigationAction
import unnamed.FlowAction
import unnamed.MenuAction
import unnamed.HomeAction
import unnamed.HomeNavigationAction
import unnamed.OrderAction
import unnamed.ResponseSink
import unnamed.RideAction2
import unnamed.RideAction3
import unnamed.RouteAction
import unnamed.ScreenAction
import unnamed.ScreenEvents
import unnamed.ScrollableSink
import unnamed.SiteMarkerInterface
import unnamed.UpdateAction
import unnamed.ViewStateSource
import unnamed.WindowAction
import unnamed.YieldAction

/**
 * Adding a new channel that must accept back navigation means adding its interface to this list.
 */
@Keep
object GoBackAction : ScreenAction, MarkerAction, DialogAction, SiteMarkerInterface, ScreenEvents,
    ViewStateSource, ModalNavigator, OrderAction, FlowAction, NavigationAction, MapScreenAction,
    RideAction2, WindowAction, RideAction3, HomeAction, UpdateAction, HomeNavigationAction,
    RouteAction, YieldAction, CombinedListener, ScrollableSink, ILogAction, ResponseSink, MenuAction {
    /**
     * Returns a fixed string instead of deriving the name from the class, as
     * FixSettingsToGoOnlineAction does.
     */
    override fun toString(): String = "GoBackAction"
}

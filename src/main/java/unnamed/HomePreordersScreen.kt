/*
 * Shows the home list of preorders, together with a tappable loyalty score panel and a progress or
 * error notification. The init block wires the views and adapter, then subscribes to two slices of
 * application state. Preorders state is turned into a PreordersViewState in handlePreordersState,
 * and that view state drives the notification, the score visibility and the list contents. The
 * second subscription shows or hides the preorder details view, depending on whether details state
 * exists. Tapping a preorder dispatches an action to open its details.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.groundio.R
import com.ixratia.groundio.architecture.ApplicationState
import com.ixratia.groundio.architecture.preorders.PreordersState
import com.ixratia.groundio.architecture.preorders.Status
import com.ixratia.groundio.architecture.screens.home.preorders.HomePreordersAction
import com.ixratia.groundio.design.WheelyProgressNotificationView
import java.time.Duration

class HomePreordersScreen(
    activity: Activity,
    container: ViewGroup
) : BaseScreen(container, R.layout.view_home_preorders, null), StoreBindingHost {
    private val list: RecyclerView = findViewById(R.id.home_preorders_list)
    private val scoresContainer: View = findViewById(R.id.home_preorders_scores)
    private val scoresDivider: View = findViewById(R.id.home_preorders_scores_divider)
    private val scoreText: TextView = findViewById(R.id.home_preorders_scores_score)
    private val adapter = DiffListAdapter<ItemViewHolder>(false)

    private val progressNotification: WheelyProgressNotificationView =
        findViewById(R.id.home_preorders_progress_notification)

    private val stringResources = StringResources(context)

    /**
     * The details view factory looks up its container in the activity's view tree, not in this
     * screen's layout.
     */
    private val screenDelegate = AnimatedViewController(lifecycle) {
        PreordersView(activity.findViewById(R.id.mdt_dialog_content))
    }

    init {
        scoresDivider.disableTouch()
        scoresContainer.setOnClickListener {
            goToLoyalty()
        }
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)

        val bottomDivider = DividerItemDecoration(list.context, RecyclerView.VERTICAL)
        bottomDivider.setDrawable(getDrawableOrThrow(activity, R.drawable.divider_preorders))
        list.addItemDecoration(bottomDivider)

        list.adapter = adapter
        // Tells RecyclerView that adapter content changes do not change the list's own size.
        list.setHasFixedSize(true)

        // Only PreorderItem clicks dispatch an action; clicks on any other item type are ignored.
        adapter.onItemClick = { item, _ ->
            when (item) {
                is PreorderItem -> ActionDispatcher.dispatch(HomePreordersAction.OpenPreorderDetails(item.preorder))
            }
        }

        // Yields true only while preorderDetailsState is non-null; a null home preorders state
        // also gives false, because of the safe call.
        observeState({ it.toHomePreordersState()?.preorderDetailsState != null }, ::handleScreenState)
        observeState(ApplicationState::toPreordersState, ::handlePreordersState)
    }

    override fun onShow() {
        super.onShow()
        // Tracked on every show, and sent only to the Snowplow target.
        Analytics.track("Bookings - Open", null, setOf(AnalyticsTarget.SNOWPLOW))
    }

    private fun handleScreenState(activeScreen: Boolean) {
        if (activeScreen) {
            screenDelegate.show()
        } else {
            screenDelegate.hide()
        }
    }

    private fun handlePreordersState(
        state: PreordersState
    ) {
        // The score panel's visibility depends only on whether a score exists, whatever the status
        // is.
        val showScores = state.score != null
        val viewState = with(state) {
            when (status) {
                is Status.Error -> {
                    // Builds the error text from the notification, with the generic error label as
                    // the fallback.
                    val errorMessage = status.notification.toConcatMessage(
                        stringResources.context,
                        stringResources.context.getString(R.string.label_error_generic)
                    )
                    PreordersViewState(
                        showNotification = true,
                        message = MessageState.Message(errorMessage),
                        showScores = showScores,
                        score = score,
                    )
                }

                is Status.Loading ->
                    PreordersViewState(
                        showNotification = true,
                        message = MessageState.Loading,
                        showScores = showScores,
                        score = score,
                    )

                is Status.Done -> {
                    // The notification shows only when the list is empty. Zero preorders gives
                    // showNotification true and a "no preorders" message. Three preorders give
                    // showNotification false and MessageState.Empty.
                    PreordersViewState(
                        showNotification = preorders.isEmpty(),
                        message = when {
                            !preorders.isEmpty() -> MessageState.Empty
                            else -> MessageState.Message(
                                stringResources.context.getString(R.string.label_no_preorders)
                            )
                        },
                        preorders = preorders,
                        showScores = showScores,
                        score = score,
                    )
                }
            }
        }

        progressNotification.apply {
            // Showing waits for SHOW_DELAY, while hiding starts at once with zero delay.
            animateAlpha(
                visible = viewState.showNotification,
                startDelay = if (viewState.showNotification) WheelyProgressNotificationView.SHOW_DELAY else Duration.ZERO,
            )

            // Both error and "no preorders" text go through showError. MessageState.Empty sets no
            // text and relies on the alpha animation to hide the view.
            when (val message = viewState.message) {
                is MessageState.Loading -> showLoadingMessage(context.getString(R.string.preorders_loading))
                is MessageState.Message -> showError(message.error)
                else -> Unit
            }
        }

        scoresContainer.visibility = viewState.showScores.toVisibility()
        scoresDivider.visibility = viewState.showScores.toVisibility()

        // A null score leaves the old text in place, but the lines above have already hidden the
        // container.
        viewState.score?.let {
            scoreText.text = it.toString()
        }

        // Every state update rebuilds all PreorderItems, and the app pack is fetched from the
        // application component for each preorder.
        adapter.submitList(viewState.preorders.map { preorder ->
            val appPack = GroundApp.getInstance().component().appPack()
            PreorderItem(preorder, appPack)
        })
    }
}

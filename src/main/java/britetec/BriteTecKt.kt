/*
 * Lays out a horizontally swipeable row. The front content box is dragged through an
 * AnchoredDraggableState whose anchors come from the swipe direction, the two threshold widths and
 * fullOffset. Behind it, start and end content rows widen in step with the drag offset, so they
 * fill the gap the moved content leaves. BriteTec replaces the anchors on every composition before
 * it reads requireOffset, because that call fails while the state has no offset yet. The
 * rememberAnchoredDraggableState overloads build and hold the state, with a spring for snapping
 * and a spline decay for flings; one overload also recreates it when a key changes.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package britetec

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Caller-supplied state is shared with all three content lambdas, so they can read or animate the
 * same anchor the drag settles on.
 */
@Composable
fun BriteTec(
    modifier: Modifier = Modifier,
    fullOffset: Float,
    state: AnchoredDraggableState<SwipeAnchor> = rememberAnchoredDraggableState(),
    direction: SwipeDirection = SwipeDirection.EndToStart,
    startThreshold: Dp = 0.dp,
    startContent: (@Composable RowScope.(state: AnchoredDraggableState<SwipeAnchor>, percentageMoved: Float) -> Unit)? = null,
    endThreshold: Dp = 0.dp,
    endContent: (@Composable RowScope.(state: AnchoredDraggableState<SwipeAnchor>, percentageMoved: Float) -> Unit)? = null,
    content: @Composable BoxScope.(
        state: AnchoredDraggableState<SwipeAnchor>,
        startContentPercentage: Float,
        endContentPercentage: Float,
    ) -> Unit,
) {
    val density = LocalDensity.current
    // With the default 0.dp thresholds, the Start and End anchors sit at 0f, the same position as
    // Center.
    val startThresholdValue: Float = with(density) { startThreshold.toPx() }
    val endThresholdValue: Float = with(density) { endThreshold.toPx() }

    // Screen width in pixels is the denominator for both percentages. For example, an offset of
    // 270px on a 1080px-wide screen gives 0.25.
    val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

    // Start-side anchors are at positive offsets and end-side anchors at the mirrored negative
    // offsets. With None, only Center exists, so any drag settles back at 0f.
    val threeStateAnchors = when (direction) {
        SwipeDirection.None -> DraggableAnchors {
            SwipeAnchor.Center at 0f
        }

        SwipeDirection.StartToEnd -> DraggableAnchors {
            SwipeAnchor.StartFull at fullOffset
            SwipeAnchor.Start at startThresholdValue
            SwipeAnchor.Center at 0f
        }

        SwipeDirection.EndToStart -> DraggableAnchors {
            SwipeAnchor.Center at 0f
            SwipeAnchor.End at -endThresholdValue
            SwipeAnchor.EndFull at -fullOffset
        }

        SwipeDirection.Both -> DraggableAnchors {
            SwipeAnchor.StartFull at fullOffset
            SwipeAnchor.Start at startThresholdValue
            SwipeAnchor.Center at 0f
            SwipeAnchor.End at -endThresholdValue
            SwipeAnchor.EndFull at -fullOffset
        }
    }

    // Runs on every composition so that changes to direction, thresholds or fullOffset take effect
    // at once. It has to come before the requireOffset reads below.
    state.updateAnchors(threeStateAnchors)

    // The same screen width in dp. Multiplying a percentage by it turns the offset back into a
    // width. For example, 0.25 × 360dp gives 90dp, which is 270px at density 3, exactly the
    // distance the content has moved.
    val maxVisibleWidthDp = LocalConfiguration.current.screenWidthDp.dp

    // Range the content offset is clamped to, depending on the allowed swipe direction
    val swipeDirectionRange = run {
        when (direction) {
            SwipeDirection.None -> 0f..0f
            SwipeDirection.StartToEnd -> 0f..Float.POSITIVE_INFINITY
            SwipeDirection.EndToStart -> Float.NEGATIVE_INFINITY..0f
            SwipeDirection.Both -> Float.NEGATIVE_INFINITY..Float.POSITIVE_INFINITY
        }
    }

    // 0f means content is hidden, 1f means content is fully visible
    val startContentPercentage = if (state.requireOffset() > 0) {
        (state.requireOffset() / screenWidthPx).absoluteValue
    } else 0f

    // Mirrors the start case for negative offsets. At most one of the two percentages is non-zero
    // at a time, and both are 0f at Center.
    val endContentPercentage = if (state.requireOffset() < 0) {
        (state.requireOffset() / screenWidthPx).absoluteValue
    } else 0f

    val percentageToDpStart = maxVisibleWidthDp * startContentPercentage
    val percentageToDpEnd = maxVisibleWidthDp * endContentPercentage

    // Clipping keeps the dragged content and the revealed rows from drawing outside this box.
    Box(
        modifier = modifier
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes this background row to the box without affecting the box's own
        // size, which comes from the foreground content. SpaceBetween pins start content to the
        // left edge and end content to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .matchParentSize(),
            horizontalArrangement = when (direction) {
                SwipeDirection.None,
                SwipeDirection.Both -> {
                    Arrangement.SpaceBetween
                }

                SwipeDirection.StartToEnd -> {
                    Arrangement.Start
                }

                SwipeDirection.EndToStart -> {
                    Arrangement.End
                }
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Start content is composed only when the direction allows start swipes and a lambda
            // is given. Its width is 0dp whenever the offset is zero or negative.
            if (direction in listOf(
                    SwipeDirection.StartToEnd,
                    SwipeDirection.Both,
                ) && startContent != null
            ) {
                // Clipping cuts start content that is wider than the revealed width, so it appears
                // progressively as the drag grows.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(percentageToDpStart)
                        .clipToBounds(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    startContent(state, startContentPercentage)
                }
            }

            // Mirrors the start row for end-side swipes, using the end percentage for its width.
            if (direction in listOf(
                    SwipeDirection.EndToStart,
                    SwipeDirection.Both,
                ) && endContent != null
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(percentageToDpEnd)
                        .clipToBounds(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    endContent(state, endContentPercentage)
                }
            }
        }

        // The foreground layer is the only part that moves. It also carries the drag gesture, so
        // touches on the revealed rows behind it are not dragged.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset {
                    // Coercing keeps the content from moving against the allowed direction. For
                    // example, an offset of -5px with StartToEnd is drawn at 0, and with None the
                    // content never moves.
                    IntOffset(
                        x = state.requireOffset()
                            .coerceIn(swipeDirectionRange).roundToInt(),
                        y = 0
                    )
                }
                .anchoredDraggable(
                    state,
                    Orientation.Horizontal,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Content receives both percentages, so it can react to whichever side is being
            // revealed.
            content(state, startContentPercentage, endContentPercentage)
        }
    }
}

/**
 * Create and remember an [AnchoredDraggableState] using the provided parameters.
 *
 * @param initialValue The initial value of [AnchoredDraggableState].
 * @param positionalThreshold The positional threshold to be used when calculating the target state
 * while a drag is in progress and when settling after the drag ends.
 * @param velocityThreshold The velocity threshold that the end velocity has to
 * exceed in order to animate to the next state, even if the positional [positionalThreshold] has
 * not been reached.
 * @param animationSpec The default animation that will be used to animate to a new state.
 */
@Composable
fun rememberAnchoredDraggableState(
    initialValue: SwipeAnchor = SwipeAnchor.Center,
    positionalThreshold: (totalDistance: Float) -> Float = { distance ->
        distance * 0.5f
    },
    velocityThreshold: Dp = 100.dp,
    animationSpec: SpringSpec<Float> = SpringSpec(),
): AnchoredDraggableState<SwipeAnchor> {
    // Density is captured here, and the velocity threshold is converted from dp to pixels lazily
    // inside the lambda whenever the state calls it.
    val density = LocalDensity.current
    // With no keys, the parameters are read only on the first composition; later changes to them
    // are ignored.
    return remember {
        // The default positional threshold is half the distance between anchors. For example,
        // between Center at 0f and End at -200f, a release past -100f settles at End, unless the
        // fling velocity exceeds the threshold.
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = positionalThreshold,
            velocityThreshold = { with(density) { velocityThreshold.toPx() } },
            snapAnimationSpec = animationSpec,
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density)
                .generateDecayAnimationSpec(),
        )
    }
}

/**
 * Same as the overload without [key], but the state is recreated whenever [key] changes.
 */
@Composable
fun rememberAnchoredDraggableState(
    key: Any?,
    initialValue: SwipeAnchor = SwipeAnchor.Center,
    positionalThreshold: (totalDistance: Float) -> Float = { distance ->
        distance * 0.5f
    },
    velocityThreshold: Dp = 100.dp,
    animationSpec: SpringSpec<Float> = SpringSpec(),
): AnchoredDraggableState<SwipeAnchor> {
    val density = LocalDensity.current
    // When key changes, a new state is created at initialValue, discarding the current offset and
    // anchor.
    return remember(key) {
        AnchoredDraggableState(
            initialValue = initialValue,
            positionalThreshold = positionalThreshold,
            velocityThreshold = { with(density) { velocityThreshold.toPx() } },
            snapAnimationSpec = animationSpec,
            decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(density)
                .generateDecayAnimationSpec(),
        )
    }
}

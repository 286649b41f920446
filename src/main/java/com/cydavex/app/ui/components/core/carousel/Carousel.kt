package com.cydavex.app.ui.components.core.carousel

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A horizontal carousel component that allows users to select from a list of items with swipe gestures.
 * Supports optional haptic feedback and animated item transitions.
 *
 * @param options List of options to display in the carousel
 * @param selectedOption The currently selected option
 * @param onOptionSelected Callback when an item is selected
 * @param modifier Optional modifier for the carousel
 * @param height The height of the carousel
 * @param itemWidth The width of each carousel item
 * @param colors The color scheme for the carousel
 * @param hapticFeedback Whether to enable haptic feedback
 * @param velocityThreshold Threshold for determining fast swipes
 * @param maxItemsToSkip Maximum number of items to skip in one fast swipe
 * @param minVelocity Minimum velocity to consider a swipe as a skip gesture
 */
@Composable
fun Carousel(
    options: List<CarouselOption>,
    selectedOption: CarouselOption?,
    onOptionSelected: (CarouselOption) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 80.dp,
    itemWidth: Dp = 120.dp,
    colors: CarouselColors = CarouselDefaults.colors(),
    hapticFeedback: Boolean = true,
    velocityThreshold: Float = 1000f,
    maxItemsToSkip: Int = 5,
    minVelocity: Float = 50f
) {
    val haptics = LocalHapticFeedback.current
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Calculate item width in pixels
    val itemWidthPx = with(density) { itemWidth.toPx() }

    // Track container width for centering
    var containerWidthPx by remember { mutableStateOf(0) }
    // This is zero until the first onSizeChanged, so the side padding is 0 on the first frame.
    val containerWidth = with(density) { containerWidthPx.toDp() }

    // Side padding so the first and last items can be centered
    val horizontalPadding = maxOf(0.dp, (containerWidth - itemWidth) / 2)

    // Track drag state
    var isDragging by remember { mutableStateOf(false) }
    var initialDragX by remember { mutableStateOf(0f) }
    var lastDragTime by remember { mutableStateOf(0L) }

    // Snap to nearest item when a drag ends
    fun snapToNearestItem(velocity: Float = 0f) {
        // The offset is read when the coroutine starts, after the drag has ended. onDragStopped
        // passes the drag velocity already negated.
        coroutineScope.launch {
            val currentOffset = scrollState.value.toFloat()
            val itemIndex = when {
                // For slow movements, snap to nearest item
                kotlin.math.abs(velocity) < minVelocity -> {
                    (currentOffset / itemWidthPx).roundToInt()
                }

                // For fast movements, calculate how many items to skip
                else -> {
                    // This is a fractional index, so the skip is added to the exact position
                    // rather than the rounded one.
                    val currentIndex = currentOffset / itemWidthPx

                    // Calculate skip factor based on velocity
                    val skipFactor = (kotlin.math.abs(velocity) / velocityThreshold)
                        .coerceIn(0.1f, maxItemsToSkip.toFloat())
                        .let { factor ->
                            if (factor > 1) {
                                // Beyond one item the skip grows logarithmically and the factor is
                                // capped at maxItemsToSkip first, so with the defaults a fling
                                // moves at most 1 + ln 5 ≈ 2.61 items. For example, a velocity of
                                // 3000 with threshold 1000 gives a factor of 3, which becomes 1 +
                                // ln 3 ≈ 2.10 items.
                                1f + kotlin.math.ln(factor) // Logarithmic scaling for larger values
                            } else {
                                // Factors between 0.1 and 1 are used as they are, so a medium
                                // fling can round back to the current index. For example, index
                                // 2.0 plus 0.3 rounds to 2.
                                factor
                            }
                        }

                    // Apply direction (the velocity is already negated, so positive velocity = a
                    // drag to the left = moving to higher indexes)
                    val itemsToMove = kotlin.math.sign(velocity) * skipFactor

                    // Calculate the target index
                    (currentIndex + itemsToMove).roundToInt()
                }
            }.coerceIn(0, maxOf(0, options.size - 1))

            // Calculate target offset
            val targetOffset = (itemIndex * itemWidthPx).toInt()

            // Dynamic animation duration based on how far we're scrolling
            val distance = kotlin.math.abs(targetOffset - currentOffset)
            val baseDuration = 300
            val distanceFactor = distance / itemWidthPx
            // This adds 50 ms per item of travel on top of 300 ms and is capped at 600 ms. For
            // example, 2 items take 400 ms and 6 or more items take 600 ms.
            val duration = (baseDuration + distanceFactor * 50)
                .toInt()
                .coerceIn(baseDuration, baseDuration * 2)

            // Animate to the target position
            scrollState.animateScrollTo(
                value = targetOffset,
                animationSpec = tween(
                    durationMillis = duration,
                    easing = FastOutSlowInEasing
                )
            )

            // Trigger haptic feedback if position changes and feedback is enabled
            val settled = (currentOffset / itemWidthPx).roundToInt()
            // Here settled is the index nearest the offset read before the animation started, so
            // the haptic fires only when the snap moved to a different item than the one the drag
            // ended nearest to.
            if (hapticFeedback && itemIndex != settled) {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            }

            // Update selected option
            val selectedItem = options.getOrNull(itemIndex)
            // With an empty list the index is coerced to 0, getOrNull returns null and no callback
            // runs.
            if (selectedItem != null) {
                onOptionSelected(selectedItem)
            }
        }
    }

    // Update scroll position when selected option changes externally
    LaunchedEffect(selectedOption) {
        // This is skipped while a drag is in progress so an outside selection change doesn't fight
        // the finger. indexOf uses equals and returns the first match, and a value not in options
        // (-1) leaves the scroll untouched.
        if (!isDragging && selectedOption != null) {
            val destination = options.indexOf(selectedOption)
            if (destination >= 0) {
                // A scroll offset of index * itemWidthPx centers that item because the leading
                // spacer is (container - item) / 2 wide. The item's center is then C/2 + i*w in
                // content coordinates, which matches scroll + C/2. This only holds while items are
                // laid out edge to edge with no gaps.
                scrollState.animateScrollTo((destination * itemWidthPx).toInt())
            }
        }
    }

    // Scale of each item based on its distance from the current scroll offset
    val itemScales = options.mapIndexed { index, _ ->
        val scrollOffset = scrollState.value
        // This is the scroll offset at which the item is centered, not its position in the row.
        // Scale drops by one third per item width and bottoms out at 0.8 from 0.6 item widths
        // away. For example, half an item away gives about 0.833. Reading scrollState.value here
        // recomposes the row on every scroll change.
        val itemCenter = index * itemWidthPx
        val distance = kotlin.math.abs(scrollOffset - itemCenter)
        (1f - (distance / (itemWidthPx * 3f)))
            .coerceIn(0.8f, 1f)
    }

    // The size callback feeds containerWidthPx, which recomposes with the centering padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .onSizeChanged { size ->
                containerWidthPx = size.width
            }
    ) {
        val scrollDraggableState = rememberDraggableState { delta ->
            // Scroll the carousel by the drag delta
            coroutineScope.launch {
                // The delta is negated so dragging right (positive delta) lowers the offset.
                // scrollBy clamps at 0 and maxValue.
                scrollState.scrollBy(-delta)
            }
        }

        // Main scrolling carousel
        Row(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(scrollState)
                .draggable(
                    state = scrollDraggableState,
                    orientation = Orientation.Horizontal,
                    onDragStarted = { offset ->
                        // Set dragging state and track start position
                        isDragging = true
                        initialDragX = offset.x
                        lastDragTime = System.currentTimeMillis()
                    },
                    onDragStopped = { velocity ->
                        // Reset dragging state
                        isDragging = false

                        // Snap to nearest item with velocity info
                        snapToNearestItem(-velocity)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Persistent spacer with dynamic size to ensure centering
            Spacer(Modifier.width(horizontalPadding))

            options.forEachIndexed { index, option ->
                val isSelected = option == selectedOption
                // itemScales was built from the same list in the same order, so index lines up.
                val scale = itemScales[index]

                CarouselItem(
                    option = option,
                    isSelected = isSelected,
                    width = itemWidth,
                    scale = scale,
                    colors = colors,
                    onClick = {
                        // Trigger haptic feedback on user selection
                        if (hapticFeedback) {
                            // This fires on every click when enabled, even when the option is
                            // already selected.
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        }

                        // Update selection and scroll with animation
                        onOptionSelected(option)
                        coroutineScope.launch {
                            // The selection is reported before the scroll starts, so the
                            // LaunchedEffect may also animate toward this same offset.
                            scrollState.animateScrollTo((index * itemWidthPx).toInt())
                        }
                    }
                )
            }

            // Persistent spacer with dynamic size to ensure centering
            Spacer(Modifier.width(horizontalPadding))
        }

        // Edge fade gradients
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Left fade gradient
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                colors.backgroundColor,
                                colors.backgroundColor.copy(alpha = 0f)
                            )
                        )
                    )
            )

            // Right fade gradient
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                colors.backgroundColor.copy(alpha = 0f),
                                colors.backgroundColor
                            )
                        )
                    )
            )
        }

        // Center indicator
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(itemWidth + 8.dp)
                .height(height - 16.dp)
                .clip(RoundedCornerShape(26.dp))
                .background(Color.Transparent)
        )
    }
}

/**
 * The selected item uses a fixed 1.15 and ignores the distance-based scale. Unselected items never
 * exceed 1.
 */
@Composable
private fun CarouselItem(
    option: CarouselOption,
    isSelected: Boolean,
    width: Dp,
    colors: CarouselColors,
    scale: Float = 1f,
    onClick: () -> Unit
) {
    // Animate the scale for a smooth transition
    val animatedScale by animateFloatAsState(
        targetValue = if (isSelected) 1.15f else scale,
        animationSpec = spring(),
        label = "scale"
    )

    // Dim unselected items
    val animatedAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0.7f,
        animationSpec = spring(),
        label = "alpha"
    )

    // Modifier.scale only affects drawing, so an enlarged item overlaps its neighbours without
    // shifting them. clip comes before background and clickable so the fill and ripple get rounded
    // corners, and padding comes after clickable so the padded area still takes taps.
    Box(
        modifier = Modifier
            .width(width)
            .scale(animatedScale)
            .alpha(animatedAlpha)
            .clip(RoundedCornerShape(20.dp))
            .background(
                if (isSelected) colors.selectionIndicatorColor
                else Color.Transparent
            )
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = option.label,
            modifier = Modifier.padding(12.dp),
            color = if (isSelected) colors.selectedTextColor else colors.unselectedTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                fontSize = if (isSelected) 16.sp else 14.sp
            )
        )
    }
}

/*
 * Draws one overlay's bitmap on a Canvas at the position, rotation and size held in overlayState,
 * feeding each canvas size change back through rescale. Gestures go through stickerPointerInput,
 * which reports selection, transform start and end, and delete back through the callbacks. A
 * selected overlay gets a white border and three corner handles drawn in the same rotated frame,
 * with the handles hidden while a transform runs. A selected text overlay that is not being edited
 * also shows a tappable label below it that calls onEditText.
 */
package app.overlay

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.elrino.video.ui.screen.edit.edit.component.overlay.stickerPointerInput
import app.ui.modifier.labelShape
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.timing.TextOverlay

@Composable
fun OverlayPreview(
	overlayState: OverlayState,
	modifier: Modifier = Modifier,
	isSelected: Boolean = false,
	isEditing: Boolean = false,
	onSelectedChange: (Boolean) -> Unit = { _ -> },
	onDelete: () -> Unit = {},
	onEditText: () -> Unit = {}
) {
	// Set by onTransforming, so during a gesture only the handles disappear and the border stays.
	var hideHandles by remember { mutableStateOf(false) }
	// painterResource is composable, so the painters are resolved here and only drawn inside
	// onDraw.
	val topRightHandle = painterResource(id = DrawableIds.handleTopRight)
	val bottomRightHandle = painterResource(id = DrawableIds.handleBottomRight)
	val bottomLeftHandle = painterResource(id = DrawableIds.handleBottomLeft)
	val density = LocalDensity.current

	Box {
		// The overlay is centred in the canvas and then offset by position: with canvas width 400,
		// overlay width 101 and position.x 10, left is 200 - 50 + 10 = 160.
		Canvas(
			modifier = modifier
				.onSizeChanged { size ->
					overlayState.rescale(size)
				}
				.stickerPointerInput(
					overlayState = overlayState,
					active = isSelected,
					density = density,
					onActive = { onSelectedChange(it) },
					onTransforming = { hideHandles = it },
					onDelete = { onDelete() }
				),
			onDraw = {
				val canvasWidth = size.width
				val canvasHeight = size.height
				// The overlay size is halved as an Int before it is subtracted
				val halfWidthDiff = canvasWidth / 2f - overlayState.size.width / 2
				val translateLeft = overlayState.position.x + halfWidthDiff
				val halfHeightDiff = canvasHeight / 2f - overlayState.size.height / 2
				val translateTop = overlayState.position.y + halfHeightDiff

				translate(left = translateLeft, top = translateTop) {
					// The pivot is the overlay's own centre in the translated frame, so the image,
					// border and handles all turn together.
					rotate(
						degrees = overlayState.rotation,
						pivot = overlayState.size.toSize().center
					) {
						drawImage(
							image = overlayState.bitmap,
							dstSize = overlayState.size
						)

						// Returning from the outer translate ends drawing here, so an unselected
						// overlay shows only its bitmap.
						if (!isSelected) return@translate

						drawRect(
							color = Color.White,
							topLeft = Offset.Zero,
							size = overlayState.size.toSize(),
							style = Stroke(width = 2.dp.toPx())
						)

						if (hideHandles) return@translate

						// Handles sit centred on the top-right, bottom-left and bottom-right corners
						val handleSize = 24.dp.toPx()
						val halfHandle = handleSize / 2f
						// With 24.dp at density 2 (48 px) and overlay width 200, the top-right
						// handle is drawn at (176, -24).
						translate(left = overlayState.size.width - halfHandle, top = -handleSize / 2f) {
							with(topRightHandle) { draw(size = Size(handleSize, handleSize)) }
						}
						translate(left = -handleSize / 2f, top = overlayState.size.height - halfHandle) {
							with(bottomLeftHandle) { draw(size = Size(handleSize, handleSize)) }
						}
						translate(
							left = overlayState.size.width - halfHandle,
							top = overlayState.size.height - halfHandle
						) {
							with(bottomRightHandle) { draw(size = Size(handleSize, handleSize)) }
						}
					}
					translate(left = overlayState.size.width.toFloat()) { }
				}
			}
		)

		// The label is not drawn for other overlay types, whatever the selection.
		if (overlayState.overlay is TextOverlay) {
			if (isSelected && !isEditing) {
				val gestureText = stringResource(id = ResourceIds.overlayActionText)
				val textStyle = AppTextStyles.labelStyle()
				val textColor = Color.White
				Text(
					text = gestureText,
					// Placed 6.dp below the overlay, following its offset
					modifier = Modifier
						.align(Alignment.Center)
						.graphicsLayer {
							translationX = overlayState.position.x.toFloat()
							// Because the Text is aligned to the Box centre, moving it down by
							// half the overlay height plus half its own layer height puts its top
							// edge at the overlay's bottom edge. This holds only while the Box
							// centre matches the canvas centre, and the label does not follow the
							// overlay's rotation.
							translationY = overlayState.size.height / 2 + overlayState.position.y +
								size.height / 2 + 6.dp.toPx()
						}
						.labelShape()
						.clickable { onEditText() }
						.background(AppColors.labelBackground)
						.padding(horizontal = 12.dp, vertical = 6.dp),
					color = textColor,
					style = textStyle
				)
			}
		}
	}
}

/*
 * Renders the home screen from a project list and a set of callbacks, and holds no state of its
 * own. A top row splits its width between a camera button and an upload button. Each logs an
 * event, then lets handleActionNext decide whether its callback runs. Below a title, an
 * AnimatedContent keyed on whether the list is empty cross-fades between a two-column project grid
 * and an empty view. Grid items report clicks, deletes and renames back through the callbacks,
 * each with its own project.
 */
package app.home

import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.EventTracker
import app.home.component.CameraButton
import app.home.component.EmptyProjectView
import app.home.component.UploadButton
import app.home.component.VideoProjectItemView
import app.home.component.handleActionNext
import app.resources.R
import app.theme.AppTextStyles
import app.ui.base.BaseScreen
import app.video.VideoProject

/**
 * With all defaults the list is empty and every callback does nothing, so a call with no arguments
 * shows only the empty view.
 */
@Composable
fun HomeScreen(
    projects: List<VideoProject> = emptyList(),
    onCameraClick: () -> Unit = {},
    onUploadClick: () -> Unit = {},
    onProjectClick: (VideoProject) -> Unit = {},
    onProjectOpen: (VideoProject) -> Unit = {},
    onProjectDelete: (VideoProject) -> Unit = {},
    onProjectRename: (VideoProject, String) -> Unit = { _, _ -> },
) {
    // Read here in composable scope because the click lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    // The app bar and layout content come from HomeComposableSingletons, and the trailing lambda
    // carries this screen's body.
    BaseScreen.drawBaseScreenWithColor(
        appBarContent = HomeComposableSingletons.appBarContent,
        layoutContent = HomeComposableSingletons.layoutContent
    ) {
        // No bottom padding here; the grid supplies its own bottom content padding instead.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reused for the button gap and for the grid's gaps and bottom padding, so these
            // spacings stay equal.
            val spacing = 12
            // Both buttons take weight 1f, so they split the row width left after the 12dp gap
            // evenly and each matches a grid column's width.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement =
                    Arrangement.spacedBy(spacing.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The event is logged before handleActionNext, so it is recorded whether or not
                // onAllowed is later invoked; onCameraClick runs only through onAllowed.
                CameraButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        EventTracker.logEvent("home_scr_camera_click")
                        handleActionNext(
                            context = context,
                            onAllowed = {
                                onCameraClick()
                            }
                        )
                    }
                )
                // Same order as the camera button: log first, and onUploadClick runs only through
                // onAllowed.
                UploadButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        EventTracker.logEvent("home_scr_upload_click")
                        handleActionNext(
                            context = context,
                            onAllowed = {
                                onUploadClick()
                            }
                        )
                    }
                )
            }

            // Space, in dp, between the button row and the title.
            val titleTopPadding = 10
            // A single weighted child and 0dp spacing let the title span the whole row.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = titleTopPadding.dp),
                horizontalArrangement =
                    Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all of the row's width.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.home_recent_design_title),
                    style = AppTextStyles.h5,
                    color = Color.Black
                )
            }

            // Projects List
            androidx.compose.animation.AnimatedContent(
                targetState = projects.isEmpty(),
                modifier = Modifier.fillMaxWidth().weight(1f),
                transitionSpec = {
                    androidx.compose.animation.fadeIn() togetherWith androidx.compose.animation.fadeOut()
                },
            ) { isEmpty ->
                if (!isEmpty) {
                    // AnimatedContent is keyed on emptiness alone, so adding or removing items in
                    // a non-empty list updates this grid without a fade. With the 16dp side
                    // padding and a 12dp gap, each of the two columns gets (width − 44dp) / 2,
                    // e.g. 158dp on a 360dp-wide screen.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .weight(1f),
                        contentPadding = PaddingValues(
                            bottom = spacing.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(
                            spacing.dp
                        ),
                        horizontalArrangement = Arrangement.spacedBy(
                            spacing.dp
                        )
                    ) {
                        // Keys are project ids, so each id must be unique in the list; Compose
                        // lazy grids throw on duplicate keys. Keying keeps each item's state with
                        // its project when the list is reordered.
                        items(projects, key = {
                            it.id
                        }
                        ) { project ->
                            VideoProjectItemView(
                                videoProject = project,
                                onClick = {
                                    EventTracker.logEvent("home_scr_view_project_click")
                                    onProjectClick(project)
                                },
                                onDeleteClick = { onProjectDelete(project) },
                                onRename = { newName ->
                                    onProjectRename(project, newName)
                                }
                            )
                        }
                    }
                } else {
                    // Shown only when projects is empty; the fade runs each time the list becomes
                    // empty or stops being empty.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The padding comes before fillMaxWidth and weight in the chain, so the
                        // 10dp top and 16dp bottom stay inside the bounds measured for the view.
                        EmptyProjectView(
                            modifier = Modifier.padding(
                                top = 10.dp,
                                bottom = 16.dp,
                            ).fillMaxWidth().weight(1f)
                        )
                    }
                }
            }
        }
    }
}

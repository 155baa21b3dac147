/*
 * A cold flow of frame sizes. Collecting it collects the clip-list upstream and turns each list
 * into one FrameSize through FrameSizeCollector.
 */
package app.editor

import app.motion.FrameSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

/**
 * Each collection starts its own collection of upstream, mapping every clip list.
 */
internal class FrameSizeFlow(
    private val upstream: Flow<List<Clip>>,
    private val editor: EditorViewModel,
) : Flow<FrameSize> {
    override suspend fun collect(collector: FlowCollector<FrameSize>) {
        upstream.collect(FrameSizeCollector(collector, editor))
    }
}

/*
 * Turns a member card's background image URL into a flow that emits one bitmap, or null if
 * anything fails.
 */
package app.cms.membercard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util.nullToEmpty
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.net.URL

class ImageFlowCoroutine {

    suspend operator fun invoke(memberCard: CmsMemberCard): Flow<Bitmap?> {
        return flow {
            val bgImage = memberCard.bgImageUrl.nullToEmpty()
            // Only the download and decode move to IO; emit stays in the collector's context, as
            // flow requires.
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    URL(bgImage).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            }
            emit(bitmap)
        }
    }
}

/*
 * Toolbox source backed by the CMS header query for one shop, fetched over the CDN, passed through
 * the shared query and error transforms, and mapped to toolbox models.
 */
package toolbox

import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import rxerror.handleApiError
import rxflow.applyQueryTransform
import toolboxmodel.ToolboxModel

internal class RemoteToolboxDataSource(
    private val cmsShopId: Int
) : ToolboxDataSource {

    override fun isAvailable(): Boolean = true

    override fun fetchToolbox(): Flowable<List<ToolboxModel>> {
        return TorlaNixApiClient
            .queryCdn(GetCmsHeaderQuery(cmsShopId))
            .applyQueryTransform()
            .handleApiError()
            .map(ToolboxMapper.toolboxMapper)
    }

    /**
     * Nothing is stored here; this source always reports available and builds a new query on each
     * fetch.
     */
    override fun saveToolbox(toolboxList: List<ToolboxModel>) {
        // no-op
    }
}

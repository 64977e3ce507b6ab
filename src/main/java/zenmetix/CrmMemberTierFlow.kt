/*
 * A flow that emits exactly one default CrmMemberTierData per collection and then completes, with
 * no request made.
 */
package zenmetix

import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CrmMemberTierFlow : Flow<CrmMemberTierData> {
    override suspend fun collect(collector: FlowCollector<CrmMemberTierData>) {
        collector.emit(CrmMemberTierData())
    }
}

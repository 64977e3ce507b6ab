/*
 * Emits the prebuilt member card as a single row when the module is the member-card kind.
 */
package com.torlanix.data.model.cms.parser

import app.cms.convert.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/** Turns a member-card module answer into its row, filled with [memberCard]. */
class CmsMemberCardParser(private val memberCard: CmsMemberCard) {
    /**
     * Any other kind gives an empty list; each row holds this same card instance, so a change to
     * isLightTheme shows in all of them.
     */
    fun parse(moduleResponse: CmsModuleResponse<*, *>): List<CmsModuleWrapper<CmsMemberCard>> =
        if (moduleResponse.moduleEnum == CmsModuleEnum.MemberCard) listOf(CmsModuleWrapper(memberCard, CmsModuleEnum.MemberCard)) else emptyList()
}

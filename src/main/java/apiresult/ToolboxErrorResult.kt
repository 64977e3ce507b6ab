package apiresult

import toolboxmodel.ToolboxModel

/** The toolbox list that a failed fetch gives: empty, and marked as a failure. */
class ToolboxErrorResult : ArrayList<ToolboxModel>()

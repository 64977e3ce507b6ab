package app.cms.adapter

/** The CMS backend service that AppContextHolder keeps for the CMS screens. */
interface CmsService

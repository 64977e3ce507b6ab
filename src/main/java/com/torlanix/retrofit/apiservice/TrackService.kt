package com.torlanix.retrofit.apiservice

/** A backend service that TorlaNixApiClient holds; callers add their calls here. */
interface TrackService

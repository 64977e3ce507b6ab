/*
 * Suspends while fetching settings from the repository's API service.
 */
package app.wallet.ui

internal suspend fun WalletRepo.getSettings() = api.service().getSettings()

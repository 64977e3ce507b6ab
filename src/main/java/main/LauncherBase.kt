package main

/** A screen launcher that a fragment holds. */
interface LauncherBase

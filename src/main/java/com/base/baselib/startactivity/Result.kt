package com.base.baselib.startactivity

/**
 * The result of an activity started through app.navigation.ActivityLauncher's suspend launches.
 */
class Result

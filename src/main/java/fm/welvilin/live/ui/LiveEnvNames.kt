package fm.welvilin.live.ui

/** The room screen's names for the remote "lv_device_rm_cfg" switches. */
val LiveEnv.RoomDeviceMemberConfig.rewardEnable: Boolean get() = rewardCoinEnable
val LiveEnv.RoomDeviceMemberConfig.sendMsgEnable: Boolean get() = textEnable

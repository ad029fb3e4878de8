package app.downloads

/** The download engine's classes under the names the app gives them (us.shandian.giga stand-in). */
typealias DownloadTask = us.shandian.giga.get.DownloadMission
typealias DownloadStarter = us.shandian.giga.get.DownloadRunnable
typealias DownloadBinder = us.shandian.giga.service.DownloadManagerService.DMBinder
typealias DownloadHandlers = us.shandian.giga.get.DownloadMission.MissionListener

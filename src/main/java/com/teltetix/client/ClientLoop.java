/*
 * Worker loop for one ProjectorConnection that runs until the connection's stopped flag is set.
 * Each pass waits up to a second for a job. A real job's bitmap is written unless the
 * BitmapJobListener declines it; an idle pass sends a heartbeat when the connection asks for one.
 * Any exception from this work goes to notifyError and ends the loop.
 */
package com.teltetix.client;

import com.teltetix.logging.AppLog;

import java.util.concurrent.TimeUnit;

class ClientLoop implements Runnable {
	final ProjectorConnection client;
	ClientLoop(ProjectorConnection client) {
		this.client = client;
	}
	@Override
	public void run() {

		EncodeJob job = null;
		while (!client.stopped) {
			try {
				job = (EncodeJob)client.jobQueue.poll(1, TimeUnit.SECONDS);// waits up to one second when queue is empty
			} catch (InterruptedException e) {
				e.printStackTrace();
				client.stopped = true;
			}
			try {
				// A null poll result and EncodeJob.EMPTY_JOB, whose bitmap is null, both count as
				// idle, so queuing EMPTY_JOB wakes the loop without sending an image.
				if (job == null || job.bitmap == null) {
					if (!client.stopped) {
						if (client.shouldSendHeartbeat()) {
							AppLog.debug("pigeon.Client", "Send heartbeat");
							ProjectorConnection.sendHeartbeat(client);
						}
					}
				} else {
					AppLog.debug("pigeon.Client", "job comes in");
					boolean send = true;
					if (client.bitmapJobListener != null) {
						send = client.bitmapJobListener.shouldSend(client, job.bitmap);
					}
					if (send) {
						// Ownership of the bitmap after writing: a listener receives it through
						// onSent, and without one the loop recycles it here.
						client.writeBitmap(job.bitmap, job.format, job.quality);

						if (client.bitmapJobListener != null) {
							client.bitmapJobListener.onSent(client, job.bitmap);
						}
						else {
							job.bitmap.recycle();
						}
					}
				}
			} catch (Exception e) {
				client.notifyError(e);
				client.stopped = true;
			}
		}
	}
}

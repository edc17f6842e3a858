/*
 * Handler that forwards each Message to one registered activity, chosen by the what code, by
 * calling its onMessage with the code and the attached object. The target is found through
 * MainService.findActivity by a class-name fragment, and when none matches the message is dropped.
 * Codes 17 to 20 and any other unlisted value are ignored.
 */
package com.hello.service;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
	final MainService service;

	HomeMessageHandler(MainService homemainservice) {
		super();
		service = homemainservice;
	}

	// handler消息队列到来时从消息队列取出Message对应的消息，发送给Activity的主线程
	@Override
	public void handleMessage(Message message) {
		// The code is read before the base handleMessage call. The base call does nothing for a
		// plain Handler subclass, so this order does not change the result.
		int i = message.what;
		super.handleMessage(message);
		switch (i) {
		

	case 1:
			if (MainService.findActivity("HomeActivity") != null) {
				MainService.findActivity("HomeActivity").onMessage(
						message.what, message.obj);
			}
			break;
		case 2:
			if (MainService.findActivity("ClassificationActivity") != null) {
				MainService
						.findActivity("ClassificationActivity")
						.onMessage(message.what, message.obj);
			}
			break;
		case 3:
			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService.findActivity("TypeChildActivity").onMessage(
						message.what, message.obj);
			}
			break;
		case 4:

			if (MainService.findActivity("ParityActivity") != null) {
				MainService
						.findActivity("ParityActivity")
						.onMessage(message.what, message.obj);
			}

			break;

		// Codes 3, 8, 9 and 10 all go to the same activity, which must tell them apart by the what
		// value passed to onMessage.
		case 8:

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService
						.findActivity("TypeChildActivity")
						.onMessage(message.what, message.obj);
			}
			break;

		case 9:

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService
						.findActivity("TypeChildActivity")
						.onMessage(message.what, message.obj);

			}

			break;
			
		case 10:

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService
						.findActivity("TypeChildActivity")
						.onMessage(message.what, message.obj);

			}

			break;

		case 11:

			if (MainService.findActivity("TicketsFileActivity") != null) {
				MainService
						.findActivity("TicketsFileActivity")
						.onMessage(message.what, message.obj);

			}

			break;

		case 12:

			if (MainService.findActivity("TicketsPriceActivity") != null) {
				MainService.findActivity("TicketsPriceActivity")
						.onMessage(message.what, message.obj);
			}

			break;

		case 13:

			if (MainService.findActivity("TypeSonActivity") != null) {
				MainService.findActivity("TypeSonActivity").onMessage(
						message.what, message.obj);
			}

			break;

		case 14:

			if (MainService.findActivity("TypeSonActivity") != null) {
				MainService.findActivity("TypeSonActivity").onMessage(
						message.what, message.obj);
			}

			break;

		case 15:

			// Matching is by substring of the full class name, so any registered class whose name
			// contains Gridview receives this.
			if (MainService.findActivity("Gridview") != null) {
				MainService.findActivity("Gridview").onMessage(
						message.what, message.obj);

			}

			break;

		}
	}
}

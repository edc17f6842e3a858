/*
 * Main-thread handler that receives MainService's completion notices and forwards each one to the
 * screen tied to its what code. The target is found by class-name fragment through
 * MainService.findActivity and receives the what code and the attached object through onMessage.
 * If nothing matches, or the code has no case, the notice is dropped.
 */
package com.hello.service;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

	final MainService service;

	MessageHandler(MainService mainservice) {
		super();
		service = mainservice;
	}

	// handler消息队列到来时从消息队列取出Message对应的消息，发送给Activity的主线程
	@Override
	public void handleMessage(Message message) {
		int i = message.what;
		super.handleMessage(message);
		// Routing: 1 goes to HomeActivity; 2 to ClassificationActivity; 3, 8, 9, 10 and 18 to
		// TypeChildActivity; 4 and 19 to ParityActivity; 11 to TicketsFileActivity; 12 to
		// TicketsPriceActivity; 13 and 14 to TypeSonActivity; 15 to Gridview; 17 to CityActivity;
		// 20 to MoreActivity. Each value is the what code of the task MainService.handleTask
		// finished.
		switch (i) {
		case 1:
			// findActivity walks the activity list twice here, once for the null test and once for
			// the call.
			if (MainService.findActivity("HomeActivity") != null) {
				MainService.findActivity("HomeActivity").onMessage(
						message.what, message.obj);
			}
			break;
		case 2:

			if (MainService.findActivity("ClassificationActivity") != null) {
				MainService.findActivity("ClassificationActivity").onMessage(
						message.what, message.obj);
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
				MainService.findActivity("ParityActivity").onMessage(
						message.what, message.obj);
			}

			break;

		case 8:

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService.findActivity("TypeChildActivity").onMessage(
						message.what, message.obj);
			}
			break;

		case 9:

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService.findActivity("TypeChildActivity").onMessage(
						message.what, message.obj);
			}

			break;
		
	case 10:

		if (MainService.findActivity("TypeChildActivity") != null) {
			MainService.findActivity("TypeChildActivity").onMessage(
					message.what, message.obj);
		}

		break;

		case 11:

			if (MainService.findActivity("TicketsFileActivity") != null) {
				MainService.findActivity("TicketsFileActivity").onMessage(
						message.what, message.obj);
			}

			break;

		case 12:

			if (MainService.findActivity("TicketsPriceActivity") != null) {
				MainService.findActivity("TicketsPriceActivity").onMessage(
						message.what, message.obj);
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

			// Gridview is matched as a substring of the class name, like the other fragments.
			if (MainService.findActivity("Gridview") != null) {
				MainService.findActivity("Gridview").onMessage(message.what,
						message.obj);

			}

			break;

		case 17:

			if (MainService.findActivity("CityActivity") != null) {
				MainService.findActivity("CityActivity").onMessage(
						message.what, message.obj);
			}

			break;
		case 18:          //消息更新后执行更新UI操作

			if (MainService.findActivity("TypeChildActivity") != null) {
				MainService.findActivity("TypeChildActivity").onMessage(
						message.what, message.obj);
			}

			break;

		// Code 19 follows the city image download in handleTask, and ParityActivity receives it.
		case 19:                   //消息更新后执行更新UI操作
		
			if (MainService.findActivity("ParityActivity") != null) {
				MainService.findActivity("ParityActivity").onMessage(
						message.what, message.obj);
			}

			break;
			
		case 20:

			if (MainService.findActivity("MoreActivity") != null) {
				MainService.findActivity("MoreActivity").onMessage(
						message.what, message.obj);
			}

			break;

		}

	}

}

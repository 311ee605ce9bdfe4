/* Stand-in for the host's granted-points bean (nothing here reads its fields). */
package com.lorvonix.component.marketing_service;

public class SavePointsModel {
}

/*
 * Holds a detail number string and a list of LatLngXY points, with plain getters and setters for
 * both.
 */
package com.obvabex;

import java.util.ArrayList;

public class PointData {

	String detailNum;
	ArrayList<LatLngXY> points;

	public String getDetailNum() {
		return detailNum;
	}
	public void setDetailNum(String detailNum) {
		this.detailNum = detailNum;
	}
	public ArrayList<LatLngXY> getPoints() {
		return points;
	}
	public void setPoints(ArrayList<LatLngXY> points) {
		this.points = points;
	}
}

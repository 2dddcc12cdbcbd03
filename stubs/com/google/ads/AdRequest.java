// Stand-in for the ad service's request: it only holds the audience that the app asks for.
package com.google.ads;

public class AdRequest {
	public enum Gender { MALE }

	private Gender gender;

	public void setGender(Gender gender) {
		this.gender = gender;
	}
}

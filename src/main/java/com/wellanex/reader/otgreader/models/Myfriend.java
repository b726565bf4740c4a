/*
 * ActiveAndroid entity mapped to the myfriends table, holding a first name, a last name and an
 * active flag. Only the Column-annotated fields are stored in the table. The three private string
 * properties with getters and setters live only on the object.
 */
package com.wellanex.reader.otgreader.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "myfriends")
public class Myfriend extends Model implements Serializable {

	private static final long serialVersionUID = 1204296843628130344L;

	// This is how you need to define a column.
	@Column(name = "firstname")
	public String firstname;
	
	@Column(name = "lastname")
	public String lastname;

	/**
	 * Serves as the favorite state: the list adapter toggles it and DataManager filters on it.
	 */
	@Column(name = "active")
	public boolean active;

	// Make sure to have empty constructors for the ActiveAndroid framework.
	public Myfriend() {
		super();
	}

	public String fullName(){
		// A null name part shows up as the text "null" in the result.
		return firstname+" "+lastname;
	}

	public Myfriend(String firstname, String lastname, boolean active) {
		super();
		this.firstname = firstname;
		this.lastname = lastname;
		this.active=active;
	}

	private String violence;

	private String bomb;

	private String kill;

	public String getViolence() {
		return violence;
	}

	public void setViolence(String violence) {
		this.violence = violence;
	}

	public String getBomb() {
		return bomb;
	}

	public void setBomb(String bomb) {
		this.bomb = bomb;
	}

	public String getKill() {
		return kill;
	}

	public void setKill(String kill) {
		this.kill = kill;
	}
}

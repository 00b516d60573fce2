/*
 * A fuel type with an id, a name and a unit string. OilDetail extends it with prices. Both declare
 * a fixed serialVersionUID, so changing fields does not change the version id.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class Oil implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int Id;
	private String Name;
	private String Unit;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "Oil [Id=" + Id + ", Name=" + Name + ", Unit=" + Unit + "]";
	}
	
	
}

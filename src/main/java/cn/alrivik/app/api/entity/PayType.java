/*
 * One entry of the list that PayTypeEnmu carries. No screen reads its fields.
 */
package cn.alrivik.app.api.entity;

import java.io.Serializable;

public class PayType implements Serializable {

	private static final long serialVersionUID = 1L;

}

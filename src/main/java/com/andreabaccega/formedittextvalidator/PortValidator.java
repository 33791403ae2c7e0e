/*
 * Checks that an EditText holds a whole number from 0 to 65535, logging the raw text to standard
 * output first.
 */
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

/**
 * This validator check if the input field has a valid port.
 */
public class PortValidator extends Validator {
	
	public PortValidator(String _customErrorMessage) {
		super(_customErrorMessage);
	}
	 @Override
	 public boolean isValid(EditText et) {
		 System.out.println("port:" + et.getText().toString());
	  return isValidPort(et.getText().toString());
	 }

	 private  boolean isValidPort(String strPort){
		 try {
			 // Non-numeric or empty text makes parseInt throw, and the catch falls through to
			 // return false; out-of-range numbers such as "65536" or "-1" also reach false.
			 int port=Integer.parseInt(strPort);
			if(port>=0 && port<=65535){
				return true;
			}
		} catch (NumberFormatException e) {
			
		}
		return false;
		 
	 }
	}

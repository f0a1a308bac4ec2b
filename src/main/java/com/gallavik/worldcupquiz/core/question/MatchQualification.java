/*
 * Turns a stored qualification code into the round name used in question text; codes match
 * ignoring case and any other value is returned unchanged.
 */
package com.gallavik.worldcupquiz.core.question;

public class MatchQualification{
		public static final String ROUND32 = "32";		
		public static final String ROUND16 = "16";		
		public static final String QUARTER_FINAL = "8";		
		public static final String SEMI_FINAL = "4";	
		public static final String FINAL = "2";
		
		/**
		 * A null code throws NullPointerException.
		 */
		public static String getRepresentation(String qualification){			
			return qualification.equalsIgnoreCase(ROUND32)? "Round of 32":(
			qualification.equalsIgnoreCase(ROUND16)? "Round of 16":(
			qualification.equalsIgnoreCase(QUARTER_FINAL)? "Quarter-finals":(
			qualification.equalsIgnoreCase(SEMI_FINAL)? "Semi-finals":(
			qualification.equalsIgnoreCase(FINAL)? "Final": qualification))));
		}
	}

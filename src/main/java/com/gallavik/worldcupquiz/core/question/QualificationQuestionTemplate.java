/*
 * Adapts the base template to questions about how far a national team advanced. The constructor
 * finds which question field is the qualification column; the answer filter then draws other
 * answers only from teams with a larger code, and the code is swapped for its round name just
 * before the text is formatted.
 */
package com.gallavik.worldcupquiz.core.question;

import com.gallavik.question.Question;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;

import java.util.List;

/**
 * 因为是排名的判断
 * 答案需选大于它的排名
 * 扩展QuestionTemplate
 *
 */
public class QualificationQuestionTemplate extends WorldCupQuestionTemplate{
	private int qualificationIndex = -1;
	
	public QualificationQuestionTemplate(int questionType, String table,
			String[] questionFields, String questionRawString, String answerField) {
		super(questionType, table, questionFields, questionRawString, answerField);
		
		for(int i=0;i<getQuestionFields().length;i++){
			if(getQuestionFields()[i].equalsIgnoreCase(NationalTeam.QUALIFICATION)){
				qualificationIndex = i;
			}
		}
	}

	@Override
	protected String getQuestionSourceFilter(int level) {
		// The same filter is used at every level; a team left at -1 has no round to ask about.
		return "qualification <= 16 AND qualification > 0";
	}

	// 映射每个答案的有效范围
	@Override
	protected String getAnswerFilter(String[] questionElements,
			List<String> answerList) {
		if(qualificationIndex != -1){
			// Example: a team with code 8 gives qualification > 8, so other answers come from
			// teams with 16 or 32, which went out earlier.
			return NationalTeam.QUALIFICATION +" > "+questionElements[qualificationIndex];
		}
		return super.getAnswerFilter(questionElements, answerList);
	}
	
	@Override
	protected Question generateQuestion(String[] questionElements, String[] answers) {
		if(qualificationIndex != -1){
			// Runs after getAnswerList has already used the raw code in SQL, and changes the array
			// in place.
			questionElements[qualificationIndex]= MatchQualification.getRepresentation(questionElements[qualificationIndex]);
		}
		return super.generateQuestion(questionElements, answers);
	}
}

/*
 * Turns a flat token list into one expression tree. parse first rejects any token whose type of.sv
 * flags. It then folds binary operators in five passes, from operator level 5 down to 1 as
 * reported by pf(), each pass joining an operator with the node before it and the token after it,
 * left to right. A last pass builds conditional nodes from ? and : sequences. Input that does not
 * reduce to exactly one node raises IllegalStateException, and misplaced operators raise
 * IllegalArgumentException carrying the text before index.
 */
package expression;

import com.bytedance.adsdk.pf.pf.of.of;
import com.bytedance.adsdk.pf.pf.of.v_2;

import node.ExpressionNode;
import node.TernaryNode;

import operator.AndOperator;
import operator.BinaryOperator;
import operator.ConditionalOperator;
import operator.DivisionOperator;
import operator.EqOperator;
import operator.GtEqOperator;
import operator.GtOperator;
import operator.LtEqOperator;
import operator.LtOperator;
import operator.MinusOperator;
import operator.ModOperator;
import operator.MultiOperator;
import operator.NotEqOperator;
import operator.OrOperator;
import operator.PlusOperator;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public abstract class ExpressionParser {

  /**
   * Null, Boolean false and negative numbers are falsy; zero and every other object, strings
   * included, count as true.
   */
  public static boolean isTruthy(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj instanceof Boolean && !((boolean) obj)) {
      return false;
    }
    return !(obj instanceof Number) || !(((Number) obj).floatValue() < 0);
  }

  public static ExpressionNode parse(List<ExpressionNode> tokens, String tokenStr, int index) {
    checkValid(tokens, tokenStr, index);
    Deque<ExpressionNode> queue = applyOperators(tokens, tokenStr, index);
    queue = resolveTernary(queue);
    if (queue.size() != 1) {
      throw new IllegalStateException();
    }
    return queue.getFirst();
  }

  public static Deque<ExpressionNode> applyOperators(List<ExpressionNode> tokens, String tokenStr, int index) {
    Deque<ExpressionNode> queue = new LinkedList<>(tokens);
    // 按优先级从高到低依次合并二元运算符
    for (int i = 5; i > 0; i--) {
      Deque<ExpressionNode> t = new LinkedList<>();
      for (ExpressionNode token : queue) {
        // An operator is merged only when the token after it arrives, so a trailing operator stays
        // in the queue and later fails the size check in parse.
        if (!t.isEmpty() && v_2.sv(t.peekLast().getType()) && ((v_2) t.peekLast().getType()).pf() == i) {
          ExpressionNode op = t.pollLast();
          ExpressionNode left = t.pollLast();
          // An operator directly beside another operator is rejected here with the source text up
          // to index.
          if (v_2.sv(left.getType()) || v_2.sv(token.getType())) {
            throw new IllegalArgumentException(tokenStr.substring(0, index));
          }
          // The merged node becomes the next left operand, so a - b - c at one level folds to (a -
          // b) - c.
          t.addLast(createOperator(left, op, token));
        } else {
          t.addLast(token);
        }
      }
      queue = t;
    }
    return queue;
  }

  public static Deque<ExpressionNode> resolveTernary(Deque<ExpressionNode> tokens) {
    Deque<ExpressionNode> queue = new LinkedList<>();
    for (ExpressionNode token : tokens) {
      // 从左往右遍历，遇到 ':' 时展开三元运算符
      if (!queue.isEmpty() && queue.peekLast().getType() == v_2.COLON) {
        queue.pollLast();
        ExpressionNode right = queue.pollLast();
        ExpressionNode token2 = queue.pollLast();
        if (token2.getType() != v_2.QUESTION) {
          throw new IllegalStateException();
        }
        ExpressionNode left = queue.pollLast();
        TernaryNode ternary = new ConditionalOperator();
        ternary.setCondition(left);
        ternary.setTrueValue(right);
        ternary.setFalseValue(token);
        queue.addLast(ternary);
      } else {
        queue.addLast(token);
      }
    }
    return queue;
  }

  public static ExpressionNode createOperator(ExpressionNode l, ExpressionNode o, ExpressionNode r) {
    BinaryOperator binaryOperator;
    switch ((v_2) o.getType()) {
      case MINUS:
        binaryOperator = new MinusOperator();
        break;
      case PLUS:
        binaryOperator = new PlusOperator();
        break;
      case DIVISION:
        binaryOperator = new DivisionOperator();
        break;
      case MULTI:
        binaryOperator = new MultiOperator();
        break;
      case MOD:
        binaryOperator = new ModOperator();
        break;
      case EQ:
        binaryOperator = new EqOperator();
        break;
      case NOT_EQ:
        binaryOperator = new NotEqOperator();
        break;
      case GT:
        binaryOperator = new GtOperator();
        break;
      case LT:
        binaryOperator = new LtOperator();
        break;
      case GT_EQ:
        binaryOperator = new GtEqOperator();
        break;
      case LT_EQ:
        binaryOperator = new LtEqOperator();
        break;
      case DOUBLE_AMP:
        binaryOperator = new AndOperator();
        break;
      case DOUBLE_BAR:
        binaryOperator = new OrOperator();
        break;
      default:
        throw new UnsupportedOperationException(o.getType().toString());
    }
    binaryOperator.setLeft(l);
    binaryOperator.setRight(r);
    return binaryOperator;
  }

  public static void checkValid(List<ExpressionNode> tokens, String tokenStr, int index) {
    for (ExpressionNode token : tokens) {
      if (of.sv(token.getType())) {
        throw new IllegalArgumentException(tokenStr.substring(0, index));
      }
    }
  }
}

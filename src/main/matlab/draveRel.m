function [x, fval, exitflag] = draveRel(c, A, b, Aeq, beq)
%DRAVEREL Largest c'*x subject to A*x <= b, Aeq*x == beq and x >= 0.
%   [X, FVAL, EXITFLAG] = DRAVEREL(C, A, B, AEQ, BEQ) solves the linear program by a
%   two-phase tableau simplex with Bland's rule. AEQ and BEQ may be left out, and an
%   empty A with empty B means no inequalities; vectors may be rows or columns, and
%   inputs given as text are read with STR2NUM. X is a column and FVAL = C'*X.
%   EXITFLAG is 1 at the optimum, -2 when no X is feasible and -3 when C'*X is
%   unbounded; then X and FVAL are [].
if nargin < 4, Aeq = []; end
if nargin < 5, beq = []; end
in = {c, A, b, Aeq, beq};
for k = find(cellfun(@ischar, in))
  in{k} = str2num(in{k});
end
c = in{1}(:); n = numel(c);
A = [in{2}; zeros(0, n)]; m = size(A, 1);
Aeq = [in{4}; zeros(0, n)]; p = size(Aeq, 1);
% Slacks for the inequalities, rows with a negative right-hand side turned round, and
% an artificial variable for every row.
M = [A, eye(m); Aeq, zeros(p, m)];
rhs = [in{3}(:); in{5}(:)];
neg = rhs < 0;
M(neg, :) = -M(neg, :); rhs(neg) = -rhs(neg);
basis = n + m + (1:m + p);
[T, basis] = simplex([M, eye(m + p), rhs], basis, [zeros(n + m, 1); -ones(m + p, 1)]);
x = []; fval = [];
if sum(T(basis > n + m, end)) > 1e-9
  exitflag = -2;
  return
end
% Artificials left in the basis at zero leave it; a row with no other entry is redundant.
keep = true(size(basis));
for i = find(basis > n + m)
  j = find(abs(T(i, 1:n + m)) > 1e-9, 1);
  if isempty(j), keep(i) = false; else T = pivot(T, i, j); basis(i) = j; end
end
[T, basis, unbounded] = simplex(T(keep, [1:n + m, end]), basis(keep), [c; zeros(m, 1)]);
if unbounded
  exitflag = -3;
  return
end
z = zeros(n + m, 1);
z(basis) = T(:, end);
x = z(1:n); fval = c' * x; exitflag = 1;
end

function [T, basis, unbounded] = simplex(T, basis, f)
% Maximizes f'*z over the tableau T = [M rhs] from a feasible basis, by Bland's rule.
unbounded = false;
while true
  j = find(f' - f(basis)' * T(:, 1:end - 1) > 1e-9, 1);
  if isempty(j), return; end
  rows = find(T(:, j) > 1e-9);
  if isempty(rows), unbounded = true; return; end
  ratio = T(rows, end) ./ T(rows, j);
  rows = rows(ratio <= min(ratio) + 1e-12);
  [~, k] = min(basis(rows));
  T = pivot(T, rows(k), j);
  basis(rows(k)) = j;
end
end

function T = pivot(T, i, j)
T(i, :) = T(i, :) / T(i, j);
for k = [1:i - 1, i + 1:size(T, 1)]
  T(k, :) = T(k, :) - T(k, j) * T(i, :);
end
end
